/*
 * ContentListDto is a list of content items that is itself a ContentDto. It is turned into a flat
 * map by toMap and rebuilt from one by fromMap. Equality uses only the inherited id and slug.
 * fromMap reads back only six of the list's own fields; the others keep their defaults.
 */
package com.sydarix.qub.common.media.dto.library

import androidx.annotation.Keep
import app.content.model.ExtraData
import com.sydarix.qub.common.media.dto.MosaicRowsDto
import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.TypologyEnum

@Keep
data class ContentListDto(
    val contents: List<ContentDto> = emptyList(),
    val contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
    val alias: String = "",
    override var parentAlias: String? = "",
    override var extraData: ExtraData? = null,
    val isLazyLoad: Boolean = false,
    val isSeeMore: Boolean = false,
    val isProgress: Boolean = false,
    val mosaicRows: MosaicRowsDto? = null,
    var presentationFormatEnum: PresentationFormatEnum? = null,
    override val typology: TypologyEnum = TypologyEnum.UNKNOWN,
    val linkedContentDto: ContentDto? = null,
    val containerDescription:String? = "",
    val useBackground: Boolean = false,
    var useSmallTitle: Boolean = false,
    var showAllContent: Boolean = false,
    val resolveWithParentId: Boolean = false,
    val personalize: Boolean = false,
) : ContentDto() {

    /**
     * Returns true as soon as any element in contents is a RadioBlockDto; an empty list gives
     * false.
     */
    fun hasRadioBlock(): Boolean {
       return contents.firstOrNull { it is RadioBlockDto } != null
    }

    /**
     * Replaces the data-class equality: two lists with the same id and slug are equal even when
     * their contents or flags differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentListDto ) return false

        if (this.id != other.id) return false
        if (this.slug != other.slug) return false

        return true
    }


    /**
     * Built from the same two fields as equals so that equal objects hash alike, using the usual
     * 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + slug.hashCode()
        return result
    }


    override fun fromMap(map: Map<Any, Any>): ContentListDto {
        super.fromMap(map)
        // The cast is not checked per element; a missing or non-list value gives an empty list.
        val contentsMap = map["contents"] as? List<ContentDto> ?: emptyList()
        // A missing key gives valueOf(""), which throws IllegalArgumentException, so both missing
        // and unknown names fall back to STANDARD.
        var contentListType = try {
            ContentListTypeEnum.valueOf(map["contentListType"]?.toString() ?: "")
        } catch (ex: IllegalArgumentException) {
            null
        }
        if (contentListType == null) contentListType = ContentListTypeEnum.STANDARD
        val alias = map["alias"]?.toString() ?: ""
        val isLazyLoad = map["isLazyLoad"] as? Boolean ?: false
        val mosaicRows = map["mosaicRows"] as? MosaicRowsDto
        // Tries the constant name first, then the value string: "16x9" fails valueOf but matches
        // _16X9 by value. Anything else leaves it null.
        var presentationFormatEnum = try {
            PresentationFormatEnum.valueOf(map["presentationFormatEnum"]?.toString() ?: "")
        } catch (ex: IllegalArgumentException) {
            PresentationFormatEnum.values().firstOrNull { it.value.toString() == map["presentationFormatEnum"]?.toString() }
        }

        // Only these fields come from the map; withBase(this) is given the receiver that
        // super.fromMap filled.
        return ContentListDto(
            contents = contentsMap,
            contentListType = contentListType,
            alias = alias,
            isLazyLoad = isLazyLoad,
            mosaicRows = mosaicRows,
            presentationFormatEnum = presentationFormatEnum
        ).withBase(this) as ContentListDto
    }

    /**
     * Replaces only contents. containerDescription, useSmallTitle, showAllContent and
     * resolveWithParentId are not passed, so they reset to their defaults. Fields inherited from
     * ContentDto are not set here either.
     */
    fun copy(contents: List<ContentDto>):ContentListDto{
      return  ContentListDto(
            contents = contents,
            contentListType = contentListType,
            alias = alias,
            parentAlias = parentAlias,
            extraData = extraData,
            isLazyLoad = isLazyLoad,
            isSeeMore = isSeeMore,
            isProgress = isProgress,
            mosaicRows = mosaicRows,
            presentationFormatEnum = presentationFormatEnum,
            typology = typology,
            linkedContentDto = linkedContentDto,
            useBackground = useBackground,
            personalize = personalize
        )
    }


    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        map["contents"] = contents
        // Stored as the enum itself, whose toString is its name, so fromMap's valueOf path reads
        // it back.
        map["contentListType"] = contentListType
        map["alias"] = alias
        map["isLazyLoad"] = isLazyLoad
        map["mosaicRows"] = mosaicRows
        // Stored as the value string, for example "1x1", so fromMap finds it through the
        // value-matching fallback.
        map["presentationFormatEnum"] = presentationFormatEnum?.value
    }
}
