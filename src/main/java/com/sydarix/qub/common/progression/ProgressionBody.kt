/*
 * Progress record for one content item, with optional context and related attributes. Equality
 * looks only at three ids, so bodies that differ in progress, completion or hidden state still
 * compare equal.
 */
package com.sydarix.qub.common.progression

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.ContentOwnerEnum

@Keep
data class ProgressionBody(
    val contentId: String?,
    val referenceId: String?,
    val progress: String?,
    val mediaType: String?,
    val isCompleted: Boolean,
    val hidden: Boolean,
    val relatedAttributes: RelatedAttributes?,
    val context: Context?,
    val owner: ContentOwnerEnum?
) {
    @Keep
    data class Context(
        val contextId: String? = null,
        val mediaType: String?,
        val familyType: String? = null,
        val owner: ContentOwnerEnum?,
        val relatedAttributes: RelatedAttributes?
    )

    @Keep
    data class RelatedAttributes(
        val qubId: String?
    )

    // Two bodies are equal when they share content id, qub id and context id
    override fun equals(other: Any?): Boolean {
        if (other !is ProgressionBody) return false
        /**
         * Null ids match each other, so two bodies with all three ids null are equal.
         */
        return contentId == other.contentId
                && relatedAttributes?.qubId == other.relatedAttributes?.qubId
                && context?.contextId == other.context?.contextId
    }

    override fun hashCode(): Int {
        // Hashing only contentId keeps equal bodies hashing alike; bodies differing only in qub id
        // or context id share a hash.
        return contentId?.hashCode() ?: 0
    }
}
