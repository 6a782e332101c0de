/*
 * Builds a pausable, looping timer on top of a CountDownTimerWrapper. start only records the
 * total, interval and listener, and counting begins on resume or restart. Ticks save the remaining
 * time, pause cancels the wrapper, and resume starts a new countdown from the saved time.
 */
package timer

class PausableCountDownTimer(private val countDownTimerWrapper: CountDownTimerWrapper) : PausableTimer() {

    private var remainingTime: Long = 0
    private var interval: Long = 0
    private var totalTime: Long = 0
    private var timerListener: PausableTimerListener? = null

    override fun start(totalTime: Long, interval: Long, pausableTimerListener: PausableTimerListener) {
        this.interval = interval
        this.timerListener = pausableTimerListener
        this.totalTime = totalTime
        // Example: start(10000, 1000, l) sets the remaining time to 10000, so a first resume
        // counts down the full 10 seconds.
        remainingTime = totalTime
    }

    override fun pause() {
        countDownTimerWrapper.cancel()
    }

    override fun resume() {
        startCountDown(remainingTime, interval)
    }

    fun restart() {
        countDownTimerWrapper.cancel()
        remainingTime = totalTime
        startCountDown(remainingTime, interval)
    }

    private fun startCountDown(millisInFuture: Long, countDownInterval: Long) {
        countDownTimerWrapper.start3(millisInFuture, countDownInterval, object : CountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // If pause follows a tick that reported 4000, resume starts a new 4000 ms
                // countdown.
                remainingTime = millisUntilFinished
            }

            override fun onFinish() {
                timerListener?.onFinished()
                // Loops again from the full duration
                restart()
            }
        })
    }
}
