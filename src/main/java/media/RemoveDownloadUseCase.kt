/*
 * Removes a downloaded audio item in order: deletes its download task from the controller, drops
 * it from the optional local library, then removes it from the download repository. Any non-audio
 * content is ignored.
 */
package media

import app.download2.toDownloadTask
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import domain.DownloadRemover
import download.DownloadController2
import download2.DownloadRepository
import media.download2.DownloadApi

class RemoveDownloadUseCase(
    private val fileStorageService: DownloadController2,
    private val localLibraryProvider: DownloadApi?,
    private val downloadService: DownloadRepository
) : DownloadRemover {

    override suspend fun execute(contentDto: ContentDto) {
        if (contentDto !is AudioDto) return
        fileStorageService.deleteTask(contentDto.toDownloadTask())
        // Skipped when no DownloadApi was supplied.
        localLibraryProvider?.deleteAudio(contentDto)
        downloadService.remove(contentDto)
    }
}
