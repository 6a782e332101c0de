package app.home2

import com.sydarix.qub.common.home.RefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface HomeRefresher {

    fun getRefreshState(): StateFlow<RefreshState>

    /**
     * The caller supplies the coroutine scope, and the delay is in seconds.
     */
    fun scheduleRefresh(launchPage: String, delaySeconds: Long, scope: CoroutineScope)

    fun stopRefresh()
}
