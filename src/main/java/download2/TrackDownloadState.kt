/*
 * Pairs a download state with the id it belongs to and a standalone flag.
 */
package download2

import com.sydarix.qub.common.download.dto.DownloadState

data class TrackDownloadState(
    val id: String,
    val downloadState: DownloadState,
    val standalone: Boolean
)
