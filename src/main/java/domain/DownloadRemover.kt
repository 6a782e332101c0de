/*
 * One suspending operation that clears every trace of one downloaded content.
 */
package domain

import com.sydarix.qub.common.media.dto.library.ContentDto

/** Removes a content's download: the file, the local library entry and the download record. */
interface DownloadRemover {
    suspend fun execute(contentDto: ContentDto)
}
