/*
 * Plays videos in the app and checks the ads flag, the concurrent-stream check, saved progress and
 * the next-episode offer. play() is the shared path. It can tap a title, then waits for the video
 * page, polls its child fragments until the player exists and its position passes a threshold, and
 * finally watches for 2 more seconds to show that the position keeps moving. get() calls the
 * backend directly with the signed-in session's bearer token and returns parsed JSON, or null for
 * a response that is not successful. Each test opens the home first, and subscribing and signing
 * in come before the tap that plays the video.
 */
package jobs

import app.player2.BrightcoveVideoFragment
import com.sydarix.qub.toolbox.video.VideoDetailsFragment
import com.videotron.clubillico.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 6: a video tapped on a screen plays on arrival, through its ads (none here) for a viewer with ads; for a subscriber
 * with the concurrent-stream check, its progress saved and resumed; an episode offers the next one at the configured time
 * and plays it at the end.
 */
@Config(shadows = [DeviceAudioTrack::class])
class PlaybackJobTest : PagesJob() {
    /** Taps [title] on the screen shown (unless [tap] is false) and waits until the video page it opens plays, its position past [past] ms. */
    private fun play(title: String, past: Long = 0, tap: Boolean = true): Pair<VideoDetailsFragment, BrightcoveVideoFragment> {
        // The failure message is the screen description, so a missed title shows what was on
        // screen.
        if (tap) assertTrue(host.describe(), AppSession.click(host.top.window.decorView, title))
        host.loop(15_000) { host.destination() == "videoDetailsFragment" }
        // single throws unless exactly one VideoDetailsFragment is among the nav host's children.
        val details = screen.navHost.childFragmentManager.fragments.single { it is VideoDetailsFragment } as VideoDetailsFragment
        var player: BrightcoveVideoFragment? = null
        // The position is 0 while neither the player nor its video view exists yet.
        fun position() = player?.getBaseVideoView()?.currentPositionLong ?: 0
        host.loop(60_000) {
            // The player fragment is looked up again on each pass because it is added after the
            // page opens.
            player = details.childFragmentManager.fragments.firstNotNullOfOrNull { it as? BrightcoveVideoFragment }
            position() > past
        }
        val at = position()
        // The condition never holds, so the loop always runs the full 2 s.
        host.loop(2_000) { false }
        // at > past shows that the threshold was passed, and position() > at shows that playback
        // went on. With past 14_000, a first reading of 14_300 must then grow.
        assertTrue("$title plays on from $at: ${position()}", player!!.getBaseVideoView()!!.isPlaying && position() > at && at > past)
        return details to player!!
    }

    /**
     * use closes the response after its body has been read.
     */
    private fun get(path: String, token: String) = OkHttpClient().newCall(Request.Builder().header("Authorization", "Bearer $token")
        .url(backend.baseUrl + path).build()).execute().use { if (it.isSuccessful) JSONObject(it.body!!.string()) else null }

    @Test
    fun aVideoPlaysOnArrivalWithTheStreamCheckAndItsProgressKept() {
        screen.home()
        val (_, withAds) = play("The Long Winter")
        // The guest session from home() gets playback with ads enabled.
        assertEquals(true, withAds.viewModel.playerParams.value?.shouldShowAds)
        assertFalse(withAds.isAdPlaying())
        host.top.onBackPressed()
        host.settle(15_000)

        backend.subscribe("premium@example.org", "WITHOUT-AD,PREMIUM")
        // The account is subscribed on the backend before it signs in, so the new session carries
        // the premium permissions.
        val session = AppSession.signIn("premium@example.org").getUserSession()!!
        val (_, player) = play("Paper Boats")
        assertEquals(false, player.viewModel.playerParams.value?.shouldShowAds)
        // The stream check counted the app's device among the account's streams: of two more devices, the second is refused.
        fun start(device: String) = get("v1/device/start-status?channel=play&permissionId=PREMIUM&deviceId=$device", session.idToken!!)!!.getBoolean("canStart")
        assertEquals(listOf(true, false), listOf(start("other-1"), start("other-2")))
        // Its progress reaches the backend as it plays, and the video opened again goes on from there.
        val saved = { get("v1/users/${session.uuid}/progressions/1302", session.idToken!!) != null }
        host.loop(60_000, saved)
        assertTrue("progress saved", saved())
        host.top.onBackPressed()
        host.settle(15_000)
        // The page opened again must play on past 14 s.
        play("Paper Boats", 14_000)
    }

    @Test
    fun aRefusedStreamCheckShowsTheLimitDialogAndRetryPlaysOnceAllowed() {
        screen.home()
        backend.subscribe("family@example.org", "WITHOUT-AD,PREMIUM")
        val session = AppSession.signIn("family@example.org").getUserSession()!!
        // The account's one stream (this test's limit) already plays on another device: the page closes its player and says so.
        @Suppress("UNCHECKED_CAST") val limits = backend.data as MutableMap<String, Any?>
        // The limit is written into the server's shared data map, and each later check reads the
        // value set there.
        limits["maxStreams"] = 1
        get("v1/device/start-status?channel=play&permissionId=PREMIUM&deviceId=other-1", session.idToken!!)
        assertTrue(host.describe(), AppSession.click(host.top.window.decorView, "Paper Boats"))
        // Only the latest dialog that is still showing counts. Its decor view is searched, because
        // a dialog has its own window.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        host.loop(30_000) { dialog()?.let { "Stream limit reached" in AppSession.texts(it) } == true }
        val details = screen.navHost.childFragmentManager.fragments.single { it is VideoDetailsFragment }
        // While the stream is refused, the video page holds no player fragment.
        assertTrue(details.childFragmentManager.fragments.none { it is BrightcoveVideoFragment })
        // With a second stream allowed (the catalogue's two), Retry checks again and the video plays.
        limits["maxStreams"] = 2
        assertTrue(AppSession.click(dialog()!!, "Retry"))
        // Retry has already started the check again, so play waits for playback without tapping.
        play("Paper Boats", tap = false)
    }

    @Test
    fun anEpisodeOffersTheNextOneAtTheConfiguredTime() {
        screen.home()
        // The show tab is opened, and its first clickable Compose card is the show whose page
        // lists Season 2.
        screen.tab(R.id.showFragment)
        assertTrue(screen.tapCard(0), "Season 2" in screen.waitFor("Season 2"))
        // The show's button plays the episode to go on with: a guest's, the first.
        val (details, player) = play("Watch")
        assertTrue(screen.waitFor("The keeper does not come home."), "The keeper does not come home." in host.describe())
        // The header's Compose texts are read again on each call, so the lambda sees the card once
        // it appears.
        val next = { AppSession.texts(details.headerComposeView!!) }
        assertFalse(next().toString(), "Low Tide" in next())
        // Scrubbed near the end of the minute the source lasts: the card comes with the last 10 s (the configured nextVideoTiming).
        player.getBaseVideoView()!!.seekTo(45_000)
        host.loop(30_000) { "Low Tide" in next() }
        assertTrue(next().toString(), "Low Tide" in next())
        // The position when the card is seen must be at least 49 s, which rules out a card shown
        // as soon as the seek reached 45 s.
        assertTrue("offered 10 s before the end", player.getBaseVideoView()!!.currentPositionLong >= 49_000)
        // At the countdown's end the episode it announced plays, and the page shows its own description.
        host.loop(60_000) { "A boat is found on the rocks." in host.describe() }
        // The next episode starts by itself, so play only waits for it to run.
        play("Low Tide", tap = false)
        assertFalse(host.describe(), "The keeper does not come home." in host.describe())
    }
}
