package app.home2

import com.sydarix.qub.common.home.RefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

interface HomeRefresher {

    fun getRefreshState(): SharedFlow<RefreshState>

    /**
     * The caller supplies the coroutine scope; lastSavedTime is when the browse was saved, in ms.
     */
    fun scheduleRefresh(browseKey: String, lastSavedTime: Long, coroutineScope: CoroutineScope)

    fun stopRefresh()
}
