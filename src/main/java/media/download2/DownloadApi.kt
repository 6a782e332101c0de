/*
 * Suspending contract over downloaded audio: presence checks pair a downloadable id with a
 * container id, and listing wraps results in CommonResult.
 */
package media.download2

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.AudioDto

interface DownloadApi {

    suspend fun isDownloaded(downloadableId: String, containerId: String): Boolean

    suspend fun getAudios(): CommonResult<List<AudioDto>>

    suspend fun saveAudio(audioDto: AudioDto): Unit

    suspend fun deleteAudio(audioDto: AudioDto): Unit
}
