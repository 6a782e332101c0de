/*
 * Checks PausableCountDownTimer over AndroidCountDownTimer by advancing Robolectric's paused main
 * looper with idleFor, so time moves only when the test says.
 */
package timer

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PausableCountDownTimerTest {

    @Test
    fun pausedTimerResumesWithTheTimeLeftAndLoops() {
        var finished = 0
        val timer = PausableCountDownTimer(AndroidCountDownTimer())
        timer.start(1000, 100, object : PausableTimerListener {
            override fun onFinished() { finished++ }
        })
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(2000))
        assertEquals("start() alone runs no countdown", 0, finished)

        timer.resume()
        looper.idleFor(Duration.ofMillis(550))
        timer.pause()
        looper.idleFor(Duration.ofMillis(5000))
        // 550 of the 1000 ms ran before the pause, leaving 450 ms; the 5 s spent paused used none
        // of it.
        assertEquals(0, finished)

        timer.resume()
        looper.idleFor(Duration.ofMillis(600))
        // The 600 ms covers the 450 ms left, so onFinished has run once.
        assertEquals(1, finished)
        // The next run began 450 ms into those 600 ms, so its 150 ms plus these 1100 ms pass its
        // full 1000 ms.
        looper.idleFor(Duration.ofMillis(1100))
        assertEquals("it loops from the full duration", 2, finished)
    }
}
