/*
 * Declares an external link with an optional call to action as a content item. Two instances are
 * equal exactly when their contentId matches.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep

import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class ExternalLinkPresentationDto(
    val url: String,
    val callToActionMessage: String? = null,
) : ContentDto() {

    override var parentAlias: String? = ""

    /**
     * Equality ignores url and message, and hashCode hashes the same contentId, so equal instances
     * land in the same hash bucket.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ExternalLinkPresentationDto) return false
        if (this.contentId != other.contentId) return false
        return true
    }

    override fun hashCode(): Int = contentId.hashCode()

}
