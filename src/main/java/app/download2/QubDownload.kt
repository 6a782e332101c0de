/*
 * Pairs library content with a mutable download state and an optional enqueue id.
 */
package app.download2

import com.sydarix.qub.common.download.dto.DownloadState
import com.sydarix.qub.common.media.dto.library.ContentDto

data class QubDownload(
    val contentDto: ContentDto,
    var state: DownloadState,
    var enqueueId: Long? = null
)
