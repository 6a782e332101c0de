/*
 * Adapts Android's CountDownTimer to CountDownTimerWrapper. start3 builds and starts a
 * ListenerCountDownTimer that forwards each tick and the finish to a CountDownListener, and keeps
 * it so that cancel can stop it.
 */
package timer

import android.os.CountDownTimer

open class AndroidCountDownTimer :
    CountDownTimerWrapper {
    private var countDownTimer: CountDownTimer? = null

    override fun start3(
        millisInFuture: Long,
        countDownInterval: Long,
        countDownListener: CountDownListener
    ) {
        // CountDownTimer.start returns the timer itself, so the stored field holds the running
        // instance.
        countDownTimer = ListenerCountDownTimer(
            millisInFuture,
            countDownInterval,
            countDownListener
        ).start()
    }

    override fun cancel() {
        // Does nothing before start3 has run, because the field is still null.
        countDownTimer?.cancel()
    }

    class ListenerCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val countDownListener: CountDownListener
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            countDownListener.onTick(millisUntilFinished)
        }

        override fun onFinish() {
            countDownListener.onFinish()
            cancel()
        }
    }
}
