package app.home4

import com.sydarix.qub.common.home.RefreshState
import com.sydarix.qub.common.home.RefreshStateEnum
import app.home2.HomeRefresher
import app.config2.AppConfigProvider
import app.time2.Clock
import app.timing.Scheduler2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Manages refresh states for home data using a timer-based approach.
 *
 * This class implements HomeRefresher to handle refresh scheduling and
 * emits refresh state updates through a SharedFlow.
 *
 * @property timerWrapper Wrapper for scheduling timer operations
 * @property clock System clock for time calculations
 * @property configService Service providing app configuration
 */
internal class RefreshStateMonitor(
    private val timerWrapper: Scheduler2,
    private val clock: Clock,
    configService: AppConfigProvider
) : HomeRefresher {

    /**
     * Read once at construction; later configuration changes do not affect scheduling.
     */
    private val timeoutMillis: Long = configService.appConfig.contentRefreshDurationMs
    /**
     * Empty means no refresh is active; stopRefresh restores it.
     */
    private var currentRefreshKey: String = ""

    private val refreshStates: MutableSharedFlow<RefreshState> =
        MutableSharedFlow()

    /**
     * Emits a refresh state update.
     *
     * @param coroutineScope Scope for launching the coroutine
     * @param state The refresh state to emit
     */
    private fun notifyObserver(coroutineScope: CoroutineScope, state: RefreshStateEnum) {
        // The key is read when the coroutine runs, so a key changed meanwhile is the one emitted.
        coroutineScope.launch {
            refreshStates.emit(RefreshState(currentRefreshKey, state))
        }
    }

    /**
     * Schedules a refresh for the specified key.
     *
     * If the refresh time has elapsed, immediately notifies as already expired.
     * Otherwise, schedules a timer to notify when the timeout occurs.
     *
     * @param refreshKey Unique identifier for the refresh
     * @param timestamp Reference timestamp in milliseconds
     * @param coroutineScope Scope for launching coroutines
     */
    override fun scheduleRefresh(refreshKey: String, timestamp: Long, coroutineScope: CoroutineScope) {
        // Cancels any earlier timer first, so a blank key leaves nothing scheduled.
        stopRefresh()
        if (refreshKey.isBlank()) {
            return
        }

        currentRefreshKey = refreshKey
        // E.g. timeout 60000 and a timestamp 45000 ms old: the timer fires in 15000 ms; 60000 or
        // older expires at once.
        val diff = clock.currentTimeMillis() - timestamp
        if (diff < timeoutMillis) {
            // If coroutineScope is cancelled before this fires, the launched emission never runs.
            timerWrapper.schedule2(timeoutMillis - diff) {
                notifyObserver(coroutineScope, RefreshStateEnum.TIMER_WENT_OFF)
            }
        } else {
            notifyObserver(coroutineScope, RefreshStateEnum.ALREADY_EXPIRED)
        }
    }

    /**
     * Returns a SharedFlow of refresh state updates.
     *
     * @return SharedFlow emitting refresh states
     */
    override fun getRefreshState(): SharedFlow<RefreshState> =
        refreshStates.asSharedFlow()

    /**
     * Stops any active refresh timer and clears the refresh key.
     */
    override fun stopRefresh() {
        currentRefreshKey = ""
        timerWrapper.cancel()
    }
}
