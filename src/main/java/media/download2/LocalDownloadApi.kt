/*
 * Reads and writes one list of downloaded audio under a single key of the keyed store. Every call
 * reads that list again, and a save or delete writes the whole list back.
 */
package media.download2

import app.storage.KeyedStore
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * The downloaded audio, kept as one list in the app's keyed store (as the recent contents are).
 * The container id is not kept: an audio's download is known by its id alone.
 */
class LocalDownloadApi(private val appStateService: KeyedStore) : DownloadApi {

    /**
     * Only AudioDto entries count. Any other content stored under the key is skipped here, and a
     * save or delete then drops it from the store.
     */
    private fun audios(): List<AudioDto> = appStateService.get<ContentDto>(DOWNLOADED_AUDIOS).filterIsInstance<AudioDto>()

    override suspend fun isDownloaded(downloadableId: String, containerId: String): Boolean =
        audios().any { it.downloadId == downloadableId }

    override suspend fun getAudios(): CommonResult<List<AudioDto>> = CommonResult.success(audios())

    override suspend fun saveAudio(audioDto: AudioDto) {
        // Removes an equal audio before adding this one, so there is never a duplicate and the
        // saved audio moves to the end. For example, [A, B] with A saved again becomes [B, A].
        appStateService.put(DOWNLOADED_AUDIOS, audios() - audioDto + audioDto)
    }

    /**
     * If no equal audio is stored, the list is written back unchanged.
     */
    override suspend fun deleteAudio(audioDto: AudioDto) {
        appStateService.put(DOWNLOADED_AUDIOS, audios() - audioDto)
    }

    companion object {
        private const val DOWNLOADED_AUDIOS = "DOWNLOADED_AUDIOS"
    }
}
