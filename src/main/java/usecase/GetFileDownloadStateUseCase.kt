/*
 * Suspends, then returns a bare DownloadState, not a CommonResult.
 */
package usecase

import com.sydarix.qub.common.download.dto.DownloadState

/**
 * The download state of a media file.
 */
interface GetFileDownloadStateUseCase {
    suspend fun getFileDownloadState(mediaId: String): DownloadState
}
