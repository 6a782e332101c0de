/*
 * Starts and cancels a countdown that reports to a CountDownListener.
 */
package timer

interface CountDownTimerWrapper {
    fun start3(millisInFuture: Long, countDownInterval: Long, countDownListener: CountDownListener)

    fun cancel()
}
