/*
 * Runs a callback once after a delay on a new Timer, passing the callback its own TimerTask.
 */
package app.timing

import java.util.Timer
import java.util.TimerTask

class Scheduler2 {

    /**
     * Holds only the latest timer, so cancel stops just the most recent schedule.
     */
    private var timer: Timer? = null

    fun schedule2(delayMillis: Long, listener: (TimerTask) -> Unit) {
        timer = Timer().also { it.schedule(object : TimerTask() {
            override fun run() = listener(this)
        }, delayMillis) }
    }

    fun cancel() {
        timer?.cancel()
    }
}
