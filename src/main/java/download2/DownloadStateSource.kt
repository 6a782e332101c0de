package download2

import com.sydarix.qub.common.download.dto.DownloadState
import qz.g_2

interface DownloadStateSource {

    fun observeStates(): g_2<Pair<String, DownloadState>>
    /**
     * Nullable, unlike DownloadRepository.getDownloadState, so callers must handle an unknown id.
     */
    suspend fun getState(id: String): DownloadState?
}
