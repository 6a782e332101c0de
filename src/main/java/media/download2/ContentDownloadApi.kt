/*
 * Suspending contract for downloading content described by a possibly null content DTO.
 */
package media.download2

import com.sydarix.qub.common.media.dto.library.ContentDto

interface ContentDownloadApi {

    suspend fun downloadContent(contentDto: ContentDto?): Unit
}
