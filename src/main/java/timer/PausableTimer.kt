/*
 * Timer contract with start, pause and resume, implemented by PausableCountDownTimer.
 */
package timer

abstract class PausableTimer {
    abstract fun start(
        totalTime: Long,
        interval: Long,
        pausableTimerListener: PausableTimerListener
    )

    abstract fun pause()

    abstract fun resume()
}
