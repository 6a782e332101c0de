package jobs

import app.player2.BrightcoveVideoFragment
import backend.BackendServer
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.toolbox.VideoDetailsNavDirections
import com.sydarix.qub.toolbox.video.VideoDetailsFragment
import com.videotron.clubillico.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.json.JSONObject

/** Job 6: a video plays from its details screen, through its ads (none here) for a viewer with ads, and with the concurrent-stream check for a subscriber. */
@RunWith(RobolectricTestRunner::class)
class PlaybackJobTest {
    @After
    fun tearDown() { stopKoin() }

    private fun play(main: androidx.fragment.app.FragmentActivity, slug: String): Pair<VideoDetailsFragment, BrightcoveVideoFragment> {
        val args = VideoDetailsNavDirections.create(slug, slug, AnalyticsDto("content"), "", "").arguments
        val details = AppSession.open(main, R.id.videoDetailsFragment, args) as VideoDetailsFragment
        var player: BrightcoveVideoFragment? = null
        AppSession.until(20_000) {
            player = details.childFragmentManager.fragments.firstNotNullOfOrNull { it as? BrightcoveVideoFragment }
            (player?.getBaseVideoView()?.currentPositionLong ?: 0) > 0
        }
        assertTrue("$slug plays", player!!.getBaseVideoView()!!.isPlaying && player!!.getBaseVideoView()!!.currentPositionLong > 0)
        return details to player!!
    }

    @Test
    fun videoPlaysThroughNoAdThenWithTheStreamCheck() {
        val main = AppSession.start()
        val (_, withAds) = play(main, "the-long-winter")
        assertEquals(true, withAds.viewModel.playerParams.value?.shouldShowAds)
        assertFalse(withAds.isAdPlaying())

        backend.subscribe("premium@example.org", "WITHOUT-AD,PREMIUM")
        val session = AppSession.signIn("premium@example.org").getUserSession()!!
        val (details, player) = play(main, "paper-boats")
        assertEquals(false, player.viewModel.playerParams.value?.shouldShowAds)
        details.viewModel.checkConcurrentPlayback()
        AppSession.until { details.viewModel.playbackBlockedLiveData.value != null }
        assertEquals(true, details.viewModel.playbackBlockedLiveData.value)
        // The app's device now counts among the account's streams: of two more devices, the second is refused.
        fun start(device: String) = OkHttpClient().newCall(Request.Builder().header("Authorization", "Bearer ${session.idToken}")
            .url(backend.baseUrl + "v1/device/start-status?channel=play&permissionId=PREMIUM&deviceId=$device").build()).execute()
            .use { JSONObject(it.body!!.string()).getBoolean("canStart") }
        assertEquals(listOf(true, false), listOf(start("other-1"), start("other-2")))
    }

    companion object {
        private lateinit var backend: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { backend = Backend.start(); System.setProperty("brightcove.playback.url", backend.baseUrl + "playback/") }
        @JvmStatic @AfterClass fun stopBackend() = backend.stop()
    }
}
