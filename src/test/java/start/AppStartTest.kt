/*
 * Checks one guest launch end to end under Robolectric. A single backend is started before the
 * class and stopped after it, and a fresh AppHost is installed and closed around each test.
 */
package start

import backend.BackendServer
import jobs.Backend
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start: launcher, splash with the remote configuration, the main screen with its home feed from the backend, and the
 * version check (the backend's latest version is newer than the app's, so it suggests an update).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppStartTest {
    private val host = AppHost()

    @Before
    fun install() = host.install()

    @After
    fun tearDown() = host.close()

    @Test
    fun reachesHomeWithBackendContent() {
        host.guest()
        host.launch(host.app.packageManager.getLaunchIntentForPackage(host.app.packageName)!!)
        // Waits up to 30 s until two things are on screen: the feed item, with its duration on the
        // line right after its title, and the update text.
        host.loop(30_000) { host.describe().let { "text: The Long Winter\ntext: 1 h 44 min" in it && "text: Update available" in it } }
        // Each assertion carries this screen text as its message, so a failure shows what was on
        // screen.
        val screen = host.describe()
        assertEquals(screen, "homeFragment", host.destination())
        assertTrue(screen, "text: The Long Winter\ntext: 1 h 44 min" in screen)
        // Stricter than the wait: the update text must be the first line after a dialog entry.
        assertTrue(screen, "dialog:\ntext: Update available" in screen)
    }

    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() { backend = Backend.start() }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
