/*
 * Robolectric tests of deep links. A push message handled by the app's messaging service posts a
 * notification whose tap intent carries the link and resolves to `MainActivity`.
 * `DeepLinkViewModel` turns both a custom-scheme link and a link under the backend's web address
 * into navigation data. A link sent as a new intent to the running activity either opens a details
 * page or plays a station, even after a movie's video has been queued. The backend serves the
 * whole class, and Koin is stopped after each test.
 */
package jobs

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.deeplink2.DeepLinkViewModel
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.zendevex.clubillico.MainActivity
import com.zendevex.clubillico.fcm.FirebaseMessagingService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.PlayerSharedViewModel

/** A push message becomes a notification whose tap opens the app on the content its deep link names; a web link of the site too. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {
    /**
     * This application context reaches the notification, package and system services that the
     * assertions use.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun pushNotificationOpensTheLinkedShow() {
        AppSession.start()
        val link = "exampleapp://link?slug=harbour-lights"
        // The service is set up through Robolectric so that its lifecycle has started before the
        // message arrives; the link travels in the `NAV_URI` data entry.
        Robolectric.setupService(FirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("NAV_URI", link).build())
        // Exactly one notification is expected; the shadow of its content `PendingIntent` exposes
        // the intent that a tap would fire.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        assertEquals(link, tap.dataString)
        // Resolving a view intent with the same data shows that the manifest routes the link to
        // `MainActivity`.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, tap.data), 0)!!.activityInfo.name)

        val deepLinks = AppSession.koin.get<DeepLinkViewModel>()
        // The link is matched against the single scheme that Koin provides under
        // `CLUB_ILLICO_SCHEME`; the other lists are left empty.
        deepLinks.getDeepLinkDto(tap.data!!, emptyList(), listOf(AppSession.koin.get<String>(named("CLUB_ILLICO_SCHEME"))), emptyList())
        // The wait's result is not asserted; if nothing arrives, the `!!` on the next line fails
        // instead.
        AppSession.until { deepLinks.navigateLiveData.value != null }
        // The cast checks the type as well: a show link gives a `VideoParentDto`.
        assertEquals("harbour-lights", (deepLinks.navigateLiveData.value!!.navigateDto as VideoParentDto).slug)

        // A web link of the service's own site goes to the same content, through the slug service.
        val web = AppSession.koin.get<DeepLinkViewModel>()
        // The web address is built from the backend's `baseUrl`, and a movie path gives a
        // `VideoDto`, not a show's parent type.
        web.getDeepLinkDto(Uri.parse(server.baseUrl + "movies/the-long-winter"), emptyList(), listOf("exampleapp"), emptyList())
        AppSession.until { web.navigateLiveData.value != null }
        assertEquals("the-long-winter", (web.navigateLiveData.value!!.navigateDto as VideoDto).slug)
    }

    /** A signed-in user, once a profile is picked at the start ("Who is watching?"), taps a link: the app opens its content. */
    @Test
    fun aSignedInUsersLinkOpensItsContent() {
        val main = AppSession.start("ann@example.com")
        // The link goes straight to the running activity as a new intent, just as a link tapped
        // while the app is open would.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://link?slug=the-long-winter")))
        AppSession.until { AppSession.destination(main) == "videoDetailsFragment" }
        assertEquals("videoDetailsFragment", AppSession.destination(main))
    }

    /** A play link plays its station, also after a movie's page (whose video the player's queue then holds). */
    @Test
    fun aPlayLinkAfterAMoviesPagePlaysItsStation() {
        val main = AppSession.start("ann@example.com")
        // Opening the movie's page queues its video, which the next wait checks before the play
        // link is sent.
        assertTrue(AppSession.click(main.window.decorView, "The Long Winter"))
        val player = AppSession.koin.get<PlayerSharedViewModel>()
        assertTrue(AppSession.until(20_000) { player.trackListOrEmpty.any { it is VideoDto } })
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://play?slug=coast-fm")))
        // The current track must turn into the station's audio stream and play; the message shows
        // what the player holds if this fails.
        assertTrue("${player.currentTrackLiveData.value}", AppSession.until(20_000) { (player.currentTrackLiveData.value as? AudioStreamDto)?.slug == "coast-fm" && player.hasActivePlayback() })
    }

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() { server = Backend.start() }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()
    }
}
