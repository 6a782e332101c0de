/*
 * Called each time a pausable timer reaches the end of its countdown.
 */
package timer

interface PausableTimerListener {
    fun onFinished()
}
