/*
 * Carousel display model: one item holds mutable display fields and, optionally, the ContentDto it
 * came from. Derived properties read that DTO and fall back to defaults (empty list, UNKNOWN,
 * empty string, null) when it or the needed field is missing. The primary interest and the source
 * reference are turned into nested instances of this same model, tagged with the owning content's
 * id.
 */
package com.sydarix.qub.toolbox.multicontent.carousel.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import app.content.model.getRatioImageUrl
import app.multicontent2.toMultiContentData
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.RatioImageDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import content.mapping.toMultiContentData

@Keep
data class MultiContentData constructor(
    val contentDto: ContentDto? = null,
    var id: String,
    var slug: String,
    var headerTitle: String? = null,
    var title: String,
    var subTitle: String? = null,
    var thirdLine: String? = null,
    var cta: String? = null,
    var images: List<RatioImageDto>? = emptyList(),
    var showcaseImages: List<RatioImageDto>? = emptyList(),
    var sourceContentId: String? = null,
    var extra: Any? = null,
    @DrawableRes val placeholderImage: Int = R.drawable.placeholder_app,
    var progress: Double? = null,
    var itemType: ItemType? = null,
    var source: String? = null,
    var videoPreviewHorizontal: String? = null,
    var videoPreviewVertical: String? = null,
    var shouldDisplayVideoAd: Boolean? = false,
    var isGranted: Boolean = false,
    val parentalWarning: Boolean = false,
    val typologyOfAssociatedContentDto: TypologyEnum? = null,
    var addToPlaylistId: String? = null,
) {

    /**
     * Returns an empty list when either contentDto or its permissionGroups is null, so callers
     * never have to handle null.
     */
    fun getPermissionGroups() : List<String> {
        return contentDto?.permissionGroups?:emptyList()
    }

    val imageUrlWithSize: String?
        get(){
            // Picks the LARGE-ratio URL from images and appends a fixed size=500 query.
            return this.images.getRatioImageUrl(AspectRatioIdentifier.LARGE) + "?size=500"
        }

    /**
     * Falls back to UNKNOWN when there is no contentDto or no typology.
     */
    val typology: TypologyEnum
        get() = contentDto?.typology?:TypologyEnum.UNKNOWN

    val displayableTag: String?
        get() = contentDto?.displayableTag

    /**
     * Gives an empty string instead of null when the value is missing.
     */
    val adUnit: String
        get() = contentDto?.adUnit ?: ""

    val primaryInterestMultiContentData: MultiContentData?
        get() {
            // Only the first primary interest is used; getOrNull yields null for an empty list
            // instead of throwing.
            val interestDto = contentDto?.interests?.primaries?.getOrNull(0)
            // Checking contentDto here lets contentId be read below without a safe call.
            return if(contentDto != null && interestDto != null){
                interestDto.toMultiContentData(contentDto.contentId)
            }else{
                null
            }
        }

    val sourceReferenceMultiContentData: MultiContentData?
        get() {
            val sourceReferenceDto = contentDto?.sourceReference
            return if(contentDto != null && sourceReferenceDto != null){
                sourceReferenceDto.toMultiContentData(contentDto.contentId)
            }else{
                null
            }
        }

    fun isShowCaseImageAvailable(): Boolean{
        // True only for a list that is non-null and has at least one image.
        return showcaseImages != null && showcaseImages?.isNotEmpty() == true
    }
}
