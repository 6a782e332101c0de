/*
 * One download task: fixed name and media type, changeable url, state and queue id.
 */
package com.sydarix.qub.common.download.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.MediaType

@Keep
data class DownloadTaskDto(
    val name: String,
    var url: String?,
    val mediaType: MediaType,
    var state: DownloadState,
    var enqueueId: Long? = null
) {
    /**
     * Only name counts, so same-named tasks match in sets and maps whatever their state.
     */
    override fun equals(other: Any?): Boolean {
        return other is DownloadTaskDto && name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
