/*
 * Callbacks for a running countdown: the remaining milliseconds on each tick, then finish.
 */
package timer

interface CountDownListener {
    fun onTick(millisUntilFinished: Long)

    fun onFinish()
}
