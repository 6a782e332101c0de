/*
 * Robolectric tests of ads and analytics against one local backend per class; each test starts the
 * app through AppSession and stops Koin afterwards. The first signs in and checks targeting, a
 * banner and an interstitial; the second plays two titles as a guest and looks for each one's
 * quarter-played event among the events the backend recorded.
 */
package jobs

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ads.interstitial.InterstitialAdController
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.ads2.BannerLoader
import app.analytics.provider.TargetingProvider
import app.config2.AppConfigProvider
import app.player2.BrightcoveVideoFragment
import app.tracking.EventReporter
import backend.BackendServer
import com.sydarix.qub.common.analytics.EventType
import com.sydarix.qub.toolbox.ad.interstitial.AdLoadResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * A signed-in user's events go to the trackers, the ad targeting comes from the backend, the ad stand-ins answer no ad;
 * each title played sends its 25 % event.
 */
@RunWith(RobolectricTestRunner::class)
class AdsAnalyticsJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, not a stored value: each test runs under a new Koin, and a kept reference would
     * point at the stopped one.
     */
    private val koin get() = AppSession.koin

    private lateinit var main: FragmentActivity

    @Before
    fun start() { main = AppSession.start() }

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun targetingComesFromTheBackendAndAdsEndEmpty() {
        // Signed in after start, so the event and the targeting call below are made for a user.
        AppSession.signIn("ann@example.org")
        koin.get<EventReporter>(named("ANALYTICS_SERVICE")).reportEvent(EventType.SCREEN, "home", mapOf())
        val analytics = koin.get<AppConfigProvider>().themeConfig
        val targeting = runBlocking { koin.get<TargetingProvider>().targeting(analytics.optableTenant, analytics.optableApp, listOf("c2:ann")) }
        // The backend's answer must start with segment-; the failure message shows the actual
        // data.
        assertTrue(targeting.data.orEmpty(), targeting.data.orEmpty().startsWith("segment-"))

        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slot = FrameLayout(screen).also { screen.setContentView(it) }
        val label = TextView(screen)
        koin.get<BannerLoader>().loadBanner(mapOf("url_sub_path" to "home"), "/1234/home", listOf("320x50"), 0, 1, koin.get(), slot, label, app)
        // Waits up to 10 s for the banner holder's first log line; single below then also requires
        // there to be exactly one.
        AppSession.until { ShadowLog.getLogsForTag("AdViewHolder").isNotEmpty() }
        assertTrue("No fill" in ShadowLog.getLogsForTag("AdViewHolder").single().msg)
        // The banner view the loader put in the slot, and the label, are both hidden when no ad
        // fills.
        assertEquals(View.GONE, slot.getChildAt(0).visibility)
        assertEquals(View.GONE, label.visibility)

        val interstitial = koin.get<InterstitialAdController>()
        interstitial.dispatchEvent(MainScope())
        // The flow starts at None; any other value means loading ended, and here it must be Error.
        AppSession.until { interstitial.getAdFlow().value != AdLoadResult.None }
        assertEquals(AdLoadResult.Error, interstitial.getAdFlow().value)
    }

    /** Each title played sends its "25 % played" event: the milestones count again from each title's start. */
    @Test
    @Config(shadows = [DeviceAudioTrack::class], qualifiers = "w411dp-h1800dp")
    fun eachTitlePlayedSendsItsQuarterEvent() {
        // This test's data: Paper Boats free for a guest, as The Long Winter is.
        @Suppress("UNCHECKED_CAST") (server.data["items"] as List<MutableMap<String, Any?>>).first { it["slug"] == "paper-boats" }.remove("permissionGroups")
        // The guest path reaches the titles without signing in.
        assertTrue(AppSession.click(main.window.decorView, "Browse as a guest"))
        for (title in listOf("The Long Winter", "Paper Boats")) {
            assertTrue(title, AppSession.click(main.window.decorView, title))
            // A local function, so the fragment is looked up on each poll; until it exists the
            // result is null and ?: 0 keeps the wait going.
            fun player() = AppSession.current(main).childFragmentManager.fragments.firstNotNullOfOrNull { it as? BrightcoveVideoFragment }?.getBaseVideoView()
            AppSession.until(60_000) { (player()?.currentPositionLong ?: 0) > 0 }
            // Scrubbed past a quarter of the minute its source lasts: the event reaches the analytics service.
            player()!!.seekTo(16_000)
            // 16 s of a 60 s source is about 27 %, past the 25 % milestone; the event must name
            // this title and carry percentage as the string 25, read under the list's own lock.
            val sent = { synchronized(server.events) { server.events.any { it["event"] == "TrackPlayerPctPlayed" && (it["properties"] as Map<*, *>).let { p -> p["episodeName"] == title && p["percentage"] == "25" } } } }
            AppSession.until(60_000, sent)
            assertTrue(title, sent())
            // Leaves the player before the next title is clicked.
            main.onBackPressed()
        }
    }

    companion object {
        /**
         * One backend for the whole class; the second test edits its item data and reads its
         * recorded events.
         */
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() { server = Backend.start() }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()
    }
}
