package app.media.download

import com.sydarix.qub.common.media.dto.library.ContentDto
import app.content.ContentFetcher
import media.download2.ContentDownloadApi
import download2.DownloadRepository
import app.tracking.AnalyticsTracker

class DownloadContentUseCase(
    private val downloadService: DownloadRepository,
    private val saveToLocalLibraryUseCase: ContentDownloadApi,
    private val analyticsEventService: AnalyticsTracker
): ContentFetcher {

    /**
     * Analytics are tracked even if the download throws, and the content is saved locally only
     * after enqueue returns normally.
     */
    override suspend fun fetch(contentDto: ContentDto) {
        analyticsEventService.trackContent(contentDto)
        downloadService.enqueue(contentDto)
        saveToLocalLibraryUseCase.downloadContent(contentDto)
    }
}
