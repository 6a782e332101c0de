package app.download

import com.sydarix.qub.common.download.dto.DownloadState
import usecase.GetFileDownloadStateUseCase
import download2.DownloadRepository
import media.download2.DownloadApi

/**
 * Implémentation de [GetFileDownloadStateUseCase] qui, si [localLibraryProvider] est non-null,
 * considère comme téléchargé (DOWNLOADED) un média présent dans la bibliothèque locale
 * dont l'état dans le service de téléchargement est NONE.
 * Sinon, l'état du service de téléchargement est renvoyé tel quel.
 */
class FileDownloadStateUseCase(
    private val downloadService: DownloadRepository,
    private val localLibraryProvider: DownloadApi?
) : GetFileDownloadStateUseCase {

    override suspend fun getFileDownloadState(mediaId: String): DownloadState {
        val libProvider = localLibraryProvider
        // Without a local library provider, the download service state is returned unchanged.
        if (libProvider != null) {
            val inLib = libProvider.isDownloaded(mediaId, "")
            if (inLib) {
                val activeState = downloadService.getDownloadState(mediaId)
                // The media is in the local library but the service reports NONE, so it counts as
                // already downloaded.
                if (activeState == DownloadState.NONE) return DownloadState.DOWNLOADED
                return downloadService.getDownloadState(mediaId)
            }
        }
        return downloadService.getDownloadState(mediaId)
    }
}
