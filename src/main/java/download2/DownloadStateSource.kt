/*
 * Supplies download states as a stream of id and state pairs, plus a lookup by id that may find
 * none.
 */
package download2

import com.sydarix.qub.common.download.dto.DownloadState
import kotlinx.coroutines.flow.Flow

interface DownloadStateSource {

    fun observeStates(): Flow<Pair<String, DownloadState>>
    suspend fun getState(id: String): DownloadState?
}
