/*
 * Implements ContentDownloadApi by handing audio content to an optional DownloadApi for saving.
 */
package app.media.download

import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import media.download2.ContentDownloadApi
import media.download2.DownloadApi

/**
 * Saves downloaded audio in the local library, the counterpart of RemoveDownloadUseCase's delete.
 * Without a local library, or for other content, nothing is saved.
 */
class DownloadRepository(private val localLibraryProvider: DownloadApi?) : ContentDownloadApi {

    override suspend fun downloadContent(contentDto: ContentDto?) {
        // Null or non-audio content is ignored, and a null provider skips the save. The is check
        // smart-casts the content, so saveAudio receives an AudioDto.
        if (contentDto is AudioDto) localLibraryProvider?.saveAudio(contentDto)
    }
}
