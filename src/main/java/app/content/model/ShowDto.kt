/*
 * Abstract base for show content that adds series metadata to ContentDto and feeds it into map
 * export and analytics. Map export reads seasons, rating, logo and advertisement through abstract
 * getters, so subclass overrides decide those values. The other fields are open and can be
 * overridden too.
 */
package app.content.model

import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.media.dto.CastDetailsDto
import com.sydarix.qub.common.media.dto.RatioImageDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import app.util2.putIfNotBlank

// Seasons, parental rating, channel logo and advertisement are only stored here; subclasses expose them
abstract class ShowDto(
    private val _seasons: ContentListDto? = null,
    private val _parentalRating: String? = null,
    private val _channelLogoUrl: String? = null,
    open val genres: List<String>? = null,
    open val castDetailsDto: CastDetailsDto? = null,
    open val duration: Long? = null,
    open val releaseYear: String? = null,
    open val showCaseImage: List<RatioImageDto>? = null,
    open val relatedContents: ContentListDto? = null,
    private val _advertisement: ContentListDto? = null,
    open val stc: Boolean = false,
) : ContentDto() {
    /**
     * Runs the parent's map reading for its effects on this object, but always returns null.
     */
    override fun fromMap(map: Map<Any, Any>): ShowDto? {
        super.fromMap(map)
        return null
    }

    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        // stc and durationMillis are not written, and any equal key written by the parent call is
        // replaced.
        map.put("seasons", seasons)
        map.put("parentalRating", parentalRating)
        map.put("channelLogoUrl", channelLogoUrl)
        map.put("genres", genres)
        map.put("duration", duration)
        map.put("releaseYear", releaseYear)
        map.put("castDetailsDto", castDetailsDto)
        map.put("showCaseImage", showCaseImage)
        map.put("relatedContents", relatedContents)
        map.put("advertisement", advertisement)
    }

    abstract val parentalRating: String?
    abstract val channelLogoUrl: String?
    abstract val advertisement: ContentListDto?
    abstract val seasons: ContentListDto?

    /* <analytics> */
    override val analyticsProperties: Map<TrackingProperties, String>
        get() = with(super.analyticsProperties.toMutableMap()) {
            // Works on a mutable copy, so the parent's map is left untouched and the show name is
            // recomputed on every read.
            putIfNotBlank(TrackingProperties.SHOW_NAME, label)
            this
        }

    /* </analytics> */

    /* <util> */
    val durationMillis: Long
        get() = (duration ?: 0L)

    /* </util> */
}
