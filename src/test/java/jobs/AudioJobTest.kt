/*
 * Drives the app under Robolectric through podcast and radio playback, the queue screen and the
 * live player's warning. Each test starts a signed-in session before it and stops Koin after it,
 * while one backend server, started once for the class, serves every test. Titles come through the
 * app's own use case from Koin's global container, so the player view model, the playback
 * controller and the screens run as the app wires them. Assertions poll with AppSession.until
 * because playback, notifications and views settle asynchronously. The notification service is
 * built by hand from the intent the app started, and later intents go to that same instance.
 */
package jobs

import android.app.Application
import android.app.Notification
import android.media.AudioManager
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.profile.ProfileSettings
import com.sydarix.qub.common.media.dto.PermissionDetailsDto
import credentials.CredentialsValidator
import listeners.SocketListener
import androidx.recyclerview.widget.RecyclerView
import com.videotron.clubillico.R
import com.sydarix.qub.toolbox.music.player.MiniPlayerFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import playback2.MediaPlaybackController
import usecase.GetEntityDetailsWithProgressionUseCase

/** Job 7: podcast episodes and the radio play through the shared player, with the mini player and the media notification. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp", shadows = [DeviceAudioTrack::class])
class AudioJobTest {
    /**
     * The application context Robolectric supplies; its shadow reports the services the app
     * started and the audio manager's focus requests.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, not a stored value, so each use reads the container the current test's session
     * started; stopKoin in tearDown discards it between tests.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Set anew before each test to the activity the session opens; lateinit because it exists only
     * once start has run.
     */
    private lateinit var main: FragmentActivity

    @Before
    fun start() { main = AppSession.start("ann@example.org") }

    @After
    fun tearDown() = stopKoin()

    /**
     * Fetches a title by slug through the app's use case, blocking the test thread until it
     * returns; the reified T tells the use case which content type to return, and the !! fails the
     * test at once if no data came back.
     */
    private inline fun <reified T : com.sydarix.qub.common.media.dto.library.ContentDto> content(slug: String): T =
        runBlocking { koin.get<GetEntityDetailsWithProgressionUseCase>().execute<T>(slug).data!! }

    @Test
    fun podcastQueueAndRadioPlay() {
        val player = koin.get<PlayerSharedViewModel>()
        val episodes = listOf(content<AudioDto>("night-shift-1"), content<AudioDto>("night-shift-2"))
        player.play(episodes, episodes[0].uuid)
        assertTrue("playing", AppSession.until(20_000) { player.playingFlag.value == true })
        assertEquals(true, player.isMiniPlayerVisible().value)
        assertEquals("night-shift-1", (player.currentTrackLiveData.value as AudioDto).slug)
        // Drains every intent the app has started so far and keeps the last one, which the next
        // line checks is the notification service's; last throws if none was started.
        val service = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(PlayerNotificationForegroundService::class.java.name, service.component?.className)
        // Robolectric does not run started services on its own, so the test builds this one from
        // the app's intent and runs its start command with start id 1; later deliveries use 2.
        val controller = Robolectric.buildService(PlayerNotificationForegroundService::class.java, service).create().startCommand(0, 1)
        val notification = controller.get()
        assertTrue("notification", AppSession.until(10_000) { shadowOf(notification).lastForegroundNotification?.extras?.getString(Notification.EXTRA_TITLE) == episodes[0].mediaTitle })

        // The mini player's play/pause button pauses and resumes; the mini player and the notification follow.
        val mini = main.supportFragmentManager.fragments.first { it is MiniPlayerFragment }.requireView()
        // Re-reads the action titles of the latest foreground notification on each call so polling
        // sees updates; null while there is none.
        val actions = { shadowOf(notification).lastForegroundNotification?.actions?.map { it.title.toString() } }
        // Hands every intent started since the last read to the same service instance, so play and
        // pause changes sent by service start reach its notification.
        val deliver = { generateSequence { shadowOf(app).nextStartedService }.forEach { controller.withIntent(it).startCommand(0, 2) } }
        assertTrue(AppSession.clickMore(mini, episodes[0].mediaTitle!!))
        assertTrue("paused", AppSession.until(10_000) { player.playingFlag.value == false })
        // The media session's pause command (a headset's pause key) while paused leaves it paused.
        controller.get().transportControls.onPause()
        // until returns false if the condition never held within 3 seconds, so assertFalse shows
        // playback stayed off for that whole window.
        assertFalse("still paused", AppSession.until(3000) { player.playingFlag.value == true })
        deliver()
        assertTrue("notification paused", AppSession.until(10_000) { actions()?.contains("Play") == true })
        assertTrue(AppSession.clickMore(mini, episodes[0].mediaTitle!!))
        assertTrue("resumed", AppSession.until(20_000) { player.playingFlag.value == true })
        deliver()
        assertTrue("notification playing", AppSession.until(10_000) { actions()?.contains("Pause") == true })

        player.skipToNextTrack()
        assertTrue("next", AppSession.until(20_000) { (player.currentTrackLiveData.value as? AudioDto)?.slug == "night-shift-2" && player.playingFlag.value == true })
        val queue = koin.get<MediaPlaybackController>()
        player.fastForward()
        player.fastForward()
        // A null position counts as 0; the check asks only that the two fast forwards together
        // carried the second episode to 30,000 ms or beyond.
        assertTrue("forward", AppSession.until { (queue.getCurrentPlaybackPosition() ?: 0L) >= 30_000L })

        // The station from the home screen's radio carousel.
        assertTrue(AppSession.click(main.window.decorView, "Coast FM"))
        // A stream DTO as the current track marks the live station rather than an episode.
        assertTrue("radio", AppSession.until(20_000) {  player.currentTrackLiveData.value is AudioStreamDto && player.hasActivePlayback() })
        // Another app's short sound lowers the radio, which is back at full volume once it ends.
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        // DeviceAudioTrack keeps the last gain set on any track, so the duck must reach the
        // track's volume as 0.1.
        assertTrue("ducked", AppSession.until { DeviceAudioTrack.gain == 0.1f })
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue("full volume", AppSession.until { DeviceAudioTrack.gain == 1f })

        // The episode played again after the radio goes on where it was left.
        player.play(episodes, episodes[1].uuid)
        assertTrue("episode again", AppSession.until(20_000) { (player.currentTrackLiveData.value as? AudioDto)?.slug == "night-shift-2" && player.playingFlag.value == true })
        // The 30,000 ms reached before the radio must still be there; the message carries the
        // position actually read.
        assertTrue("resumed at ${queue.getCurrentPlaybackPosition()}", (queue.getCurrentPlaybackPosition() ?: 0L) >= 30_000L)
    }

    /** Swiping away a queue row that is not playing takes that row alone off the queue and its screen; the rest stay in order. */
    @Test
    fun swipingAQueueRowRemovesThatRowOnly() {
        val player = koin.get<PlayerSharedViewModel>()
        val episodes = listOf("night-shift-1", "night-shift-2", "night-shift-3").map { content<AudioDto>(it) }
        // The third episode plays, so the first row, swiped below, is not the one playing.
        player.play(episodes, episodes[2].uuid)
        assertTrue("playing", AppSession.until(20_000) { player.playingFlag.value == true })
        val list = AppSession.open(main, R.id.queueFragment).requireView().findViewById<RecyclerView>(R.id.queueRecyclerview)
        // Counts only shown rows at rest, so a row mid-swipe or sliding out is left out.
        val titles = { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown && it.translationX == 0f }
            .map { it.findViewById<TextView>(R.id.queueTrackItemTitleTextView).text.toString() } }
        assertTrue("queue shown", AppSession.until { titles() == episodes.map { it.mediaTitle } })

        // A finger drags the first row sideways across the screen and lifts: the list is told of that one row gone.
        val removed = ArrayList<Pair<Int, Int>>()
        // Records each removal the adapter reports as start and count, to prove a single removal
        // of one row at position 0.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += positionStart to itemCount }
        })
        val row = list.getChildAt(0)
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10f, y, 0))
        // Ten moves 16 ms apart, each 9% of the list's width further right, so the finger reaches
        // 10 + 0.9 × width.
        for (step in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, MotionEvent.ACTION_MOVE, 10f + step * list.width * 0.09f, y, 0))
        // Lifts at the last move's spot, 16 ms after it.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 176L, MotionEvent.ACTION_UP, 10f + list.width * 0.9f, y, 0))
        val rest = episodes.drop(1).map { it.mediaTitle }
        // The result is not asserted; the next line reports the list if it never shrank to two.
        AppSession.until { player.trackListOrEmpty.size == 2 }
        assertEquals(rest, player.trackListOrEmpty.map { it.mediaTitle })
        assertEquals(listOf(0 to 1), removed)
        // A condition that never holds makes until wait its full 2 seconds, letting the rows
        // settle before the screen is read.
        AppSession.until(2000) { false }
        assertEquals(rest, titles())
    }

    /** The live player's message, closed with OK (which closes the player), is not shown again, nor closes the player again, when it is next opened. */
    @Test
    fun closedLiveMessageIsNotShownAgain() {
        val player = koin.get<PlayerSharedViewModel>()
        val episode = content<AudioDto>("night-shift-1")
        val warning = "Playing on another device"
        episode.permissionId = "free"
        // Gives the episode a permission whose entry for this device's type carries the warning,
        // so the playback-limit event has a message to show.
        episode.permissionInformationMap = mapOf("free" to mapOf(koin.get<ProfileSettings>().deviceType.value to PermissionDetailsDto(multiDeviceWarningMessage = warning)))
        // Opens the full screen player in live mode without making it start playback itself.
        val live = bundleOf("trackUUID" to episode.uuid, "shouldAutoPlay" to false, "liveMode" to true)
        // Only dialogs whose message argument is this warning count.
        val messages = { main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.arguments?.getString("EXTRA_MESSAGE") == warning } }
        player.play(listOf(episode), episode.uuid)
        assertTrue("playing", AppSession.until(20_000) { player.playingFlag.value == true })
        AppSession.open(main, R.id.fullscreenPlayerFragment, live)
        // The account's socket tells of too many streams.
        (koin.get<CredentialsValidator>() as SocketListener).onEventReceived("playback_limit_reached", null)
        assertTrue("message", AppSession.until { messages().size == 1 })
        assertTrue(AppSession.click(messages()[0].requireDialog().window!!.decorView, "OK"))
        // OK must both close the player and dismiss the dialog.
        assertTrue("closed", AppSession.until { AppSession.destination(main) != "fullscreenPlayerFragment" && messages().isEmpty() })
        player.play(listOf(episode), episode.uuid)
        assertTrue("playing again", AppSession.until(20_000) { player.playingFlag.value == true })
        // Opens the full screen player again with the same live arguments, straight through the
        // nav host's controller.
        main.supportFragmentManager.fragments.firstNotNullOf { it as? NavHostFragment }.navController.navigate(R.id.fullscreenPlayerFragment, live)
        // Waits the full 3 seconds, so a message that would appear late has time to show.
        AppSession.until(3_000) { false }
        assertEquals(0, messages().size)
        // Still on the player, so the closed message did not close it again.
        assertEquals("fullscreenPlayerFragment", AppSession.destination(main))
    }

    companion object {
        /**
         * One server for every test in the class; lateinit until startBackend runs.
         */
        private lateinit var backend: BackendServer

        /**
         * Runs once before any test, so sessions find the backend up.
         */
        @JvmStatic
        @BeforeClass
        fun startBackend() { backend = Backend.start() }

        /**
         * Runs once after all tests have finished.
         */
        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
