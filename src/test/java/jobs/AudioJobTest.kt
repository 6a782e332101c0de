/*
 * Drives the shared audio player end to end under Robolectric: two podcast episodes fetched
 * through the details use case are queued, then the test checks the playing flag, mini player,
 * current track and foreground notification, toggles playback from the mini player with the
 * notification following, skips to the second episode and starts a radio station from home.
 */
package jobs

import android.app.Application
import android.app.Notification
import androidx.fragment.app.FragmentActivity
import com.sydarix.qub.toolbox.music.player.MiniPlayerFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.sydarix.qub.toolbox.music.player.notification.PlayerNotificationForegroundService
import org.robolectric.Shadows.shadowOf
import player.PlayerSharedViewModel
import usecase.GetEntityDetailsWithProgressionUseCase

/** Job 7: podcast episodes and the radio play through the shared player, with the mini player and the media notification. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp", shadows = [DeviceAudioTrack::class])
class AudioJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read through GlobalContext each time, since Koin is stopped after every test and started
     * anew.
     */
    private val koin get() = GlobalContext.get()

    private lateinit var main: FragmentActivity

    @Before
    fun start() { main = AppSession.start("ann@example.org") }

    @After
    fun tearDown() = stopKoin()

    /**
     * Blocks on the details use case for a slug; T names the expected content type, and !! fails
     * the test when no data comes back.
     */
    private inline fun <reified T : com.sydarix.qub.common.media.dto.library.ContentDto> content(slug: String): T =
        runBlocking { koin.get<GetEntityDetailsWithProgressionUseCase>().execute<T>(slug).data!! }

    @Test
    fun podcastQueueAndRadioPlay() {
        val player = koin.get<PlayerSharedViewModel>()
        val episodes = listOf(content<AudioDto>("night-shift-1"), content<AudioDto>("night-shift-2"))
        // The list is the queue and the uuid picks the track to start from.
        player.play(episodes, episodes[0].uuid)
        assertTrue("playing", AppSession.until(20_000) { player.playingFlag.value == true })
        assertEquals(true, player.isMiniPlayerVisible().value)
        assertEquals("night-shift-1", (player.currentTrackLiveData.value as AudioDto).slug)
        // Drains every service start the app requested and keeps the last; last throws if there
        // was none.
        val service = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(PlayerNotificationForegroundService::class.java.name, service.component?.className)
        // Robolectric does not run started services itself, so the test creates this one with the
        // recorded intent and gives it start id 1.
        val controller = Robolectric.buildService(PlayerNotificationForegroundService::class.java, service).create().startCommand(0, 1)
        val notification = controller.get()
        assertTrue("notification", AppSession.until(10_000) { shadowOf(notification).lastForegroundNotification?.extras?.getString(Notification.EXTRA_TITLE) == episodes[0].mediaTitle })

        // The mini player's play/pause button pauses and resumes; the mini player and the notification follow.
        val mini = main.supportFragmentManager.fragments.first { it is MiniPlayerFragment }.requireView()
        val actions = { shadowOf(notification).lastForegroundNotification?.actions?.map { it.title.toString() } }
        // Each start request the app made since is handed to the same running service, so its
        // notification can follow the player.
        val deliver = { generateSequence { shadowOf(app).nextStartedService }.forEach { controller.withIntent(it).startCommand(0, 2) } }
        // The textless button beside the title toggles playback.
        assertTrue(AppSession.clickMore(mini, episodes[0].mediaTitle!!))
        assertTrue("paused", AppSession.until(10_000) { player.playingFlag.value == false })
        deliver()
        // A paused player's notification offers Play, a playing one Pause.
        assertTrue("notification paused", AppSession.until(10_000) { actions()?.contains("Play") == true })
        assertTrue(AppSession.clickMore(mini, episodes[0].mediaTitle!!))
        assertTrue("resumed", AppSession.until(20_000) { player.playingFlag.value == true })
        deliver()
        assertTrue("notification playing", AppSession.until(10_000) { actions()?.contains("Pause") == true })

        // Skips within the queued list; the wait below requires both the second slug and playing
        // again.
        player.skipToNextTrack()
        assertTrue("next", AppSession.until(20_000) { (player.currentTrackLiveData.value as? AudioDto)?.slug == "night-shift-2" && player.playingFlag.value == true })

        // The station from the home screen's radio carousel.
        assertTrue(AppSession.click(main.window.decorView, "Coast FM"))
        // A radio station plays as an AudioStreamDto, not an AudioDto.
        assertTrue("radio", AppSession.until(20_000) {  player.currentTrackLiveData.value is AudioStreamDto && player.hasActivePlayback() })
    }

    companion object {
        /**
         * Started once for the class and shared by every test.
         */
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() { backend = Backend.start() }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
