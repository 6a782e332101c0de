/*
 * A page content item built on ContentDto; equality and hashing rest only on the inherited
 * contentId, and its analytics map extends the parent's with the page type.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import app.util2.putIfNotBlank
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class PageDto(
    val type: String,
    val header: HeaderDto? = null,
    val headerTitle: String? = null,
    override val typology: TypologyEnum = TypologyEnum.PAGE
) : ContentDto() {
    override var parentAlias: String? = ""

    override fun toString() =
        "PageDto(type=$type, header=$header, headerTitle=$headerTitle, typology=$typology)"

    /**
     * Agrees with equals: both use only contentId, so two pages that differ only in type, header
     * or headerTitle count as equal.
     */
    override fun hashCode() = contentId.hashCode()

    override fun equals(other: Any?): Boolean {
        return when {
            other !is PageDto -> false
            contentId != other.contentId -> false
            else -> true
        }
    }

    override val analyticsProperties: Map<TrackingProperties, String>
        get() = super.analyticsProperties.toMutableMap().apply {
            putIfNotBlank(TrackingProperties.SUB_TYPOLOGY, type)
        }
}
