/*
 * Runs sign-in, sign-out and account deletion end to end against a backend started once for the
 * class. Each test starts a fresh app in start, and Koin is stopped afterwards. The browse helper
 * plays the browser: it builds the activity the app started for a result and reads the page that
 * activity opened. It then requests that page with redirects off, so the Location header can be
 * fed back as a VIEW intent, and returns RESULT_OK to the main activity. status probes the server
 * with a session's ID token: 204 while signed in, 401 after sign-out or deletion.
 */
package jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import auth.AuthService
import backend.BackendServer
import com.videotron.clubillico.R
import io.socket.client.Socket
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From a first start at the connection screen: guest mode, and sign-in, each by its button; sign-in from the Profile tab;
 * sign-out and account deletion from the settings. Sign-in, sign-out and deletion run in the app's own activity, which
 * opens the stand-in's page in the browser and takes its redirect back (OAuth with PKCE to sign in).
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    /**
     * Redirects are not followed, so the page's response keeps its Location header for browse to
     * read as the app's callback.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    /**
     * These are getters rather than stored values, so every read goes to the Koin context of the
     * current test's start, not to one that an earlier tearDown stopped.
     */
    private val koin get() = AppSession.koin
    private val auth get() = koin.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE"))

    @Before
    fun start() { main = AppSession.start() }

    private lateinit var main: FragmentActivity

    @After
    fun tearDown() { stopKoin() }

    /**
     * Runs the activity that the app started for a result, does in the "browser" what its page asks ([form]: the account
     * typed in), hands the redirect back and the result to the app; false if the app is not [ready] within 10 s (the user
     * comes back from the page without doing anything).
     */
    private fun browse(form: String = "", ready: () -> Boolean = { true }): Boolean {
        // The app must already have started an activity for a result when browse is called;
        // otherwise the !! throws.
        val request = shadowOf(main).nextStartedActivityForResult!!
        // The activity class is loaded by name from the intent's component and set up with that
        // same intent.
        val controller = Robolectric.buildActivity(Class.forName(request.intent.component!!.className).asSubclass(Activity::class.java), request.intent).setup()
        if (!AppSession.until(done = ready)) {
            // Cycling the lifecycle without a new intent is the user coming back with no redirect.
            // Whatever result code the activity set is then handed to main.
            controller.pause().stop().restart().resume()
            shadowOf(main).receiveResult(request.intent, shadowOf(controller.get()).resultCode, null)
            return false
        }
        // The activity's started VIEW intent carries the page URL. form is appended as raw text,
        // so "&email=..." adds one more query parameter to it.
        val page = shadowOf(controller.get()).nextStartedActivity!!.dataString
        // use closes the response; a response without a Location header throws here.
        val location = http.newCall(Request.Builder().url(page + form).build()).execute().use { it.header("Location")!! }
        // The redirect arrives as a new intent between stop and restart, the way a browser hands
        // control back to an activity that is already running.
        controller.pause().stop().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(location))).restart().resume()
        // The wait lets the activity finish itself after handling the redirect; the next line
        // checks that it set RESULT_OK.
        AppSession.until { controller.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        // Only the result code is passed to main, with no data intent.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        return true
    }

    private fun texts() = AppSession.texts(main.window.decorView)

    /** Taps what shows [text] on screen, then waits until [after] shows. */
    private fun tap(text: String, after: String? = null) {
        assertTrue("$text in ${texts()}", AppSession.click(main.window.decorView, text))
        // The wait's own result is ignored; the assertion repeats the check so that a timeout
        // fails with the screen's texts in its message.
        after?.let { AppSession.until { it in texts() }; assertTrue("$it in ${texts()}", it in texts()) }
    }

    /** "Who is watching?" after a sign-in: the account's profile is picked. */
    private fun pick(name: String) {
        // Waits until the manage-profile destination lists the name before tapping it, since the
        // list fills in after sign-in.
        AppSession.until { AppSession.destination(main) == "profileManageFragment" && name in texts() }
        tap(name)
    }

    /**
     * A HEAD request with the token as a Bearer header; only the status code is kept. A null token
     * is sent as the text "null".
     */
    private fun status(token: String?) = http.newCall(Request.Builder().url(server.baseUrl + "v2/users/status").head()
        .header("Authorization", "Bearer $token").build()).execute().use { it.code }

    @Test
    fun guestThenSignInFromTheProfileTabAndSignOut() {
        assertEquals("connectionFragment", AppSession.destination(main))
        tap(main.getString(R.string.discover_guest))
        // A guest session counts as a session but carries no ID token, which the next lines check.
        AppSession.until { AppSession.destination(main) == "homeFragment" && auth.hasSession() }
        assertEquals("homeFragment", AppSession.destination(main))
        assertNull(auth.getUserSession()!!.idToken)

        tap(main.getString(R.string.title_profile), main.getString(R.string.profile_guest_title))
        tap(main.getString(R.string.connection_login))
        browse("&email=ann@example.org")
        pick("ann")
        AppSession.until { AppSession.destination(main) == "profileFragment" && "ann" in texts() }
        assertTrue(texts().toString(), "ann" in texts() && main.getString(R.string.connection_login) !in texts())
        val token = auth.getUserSession()!!.idToken
        // 204 means the server accepts this token; after sign-out the same token must get 401.
        assertEquals(204, status(token))

        // Opens the settings and waits for the sign-out button. Tapping that button then starts
        // the browser round trip, which browse completes with no form.
        tap(main.getString(R.string.settings), main.getString(R.string.download_disconnect_removal_dialog_button_text))
        tap(main.getString(R.string.download_disconnect_removal_dialog_button_text))
        browse()
        assertEquals(401, status(token))
        assertNull(auth.getUserSession()?.idToken)
        AppSession.until { main.getString(R.string.connection_login) in texts() }
        // Signing out leaves the user on the Profile screen, which shows the sign-in button again.
        assertEquals("profileFragment", AppSession.destination(main))
        assertTrue(texts().toString(), main.getString(R.string.connection_login) in texts())
    }

    @Test
    fun signInFromTheConnectionScreenThenDeletionFromTheSettings() {
        tap(main.getString(R.string.connection_login))
        browse("&email=bob@example.org")
        pick("bob")
        AppSession.until { AppSession.destination(main) == "homeFragment" }
        assertEquals("homeFragment", AppSession.destination(main))
        // The token is kept so that the server can be shown to reject it after deletion.
        val token = auth.getUserSession()!!.idToken
        assertEquals(204, status(token))

        tap(main.getString(R.string.title_profile), "bob")
        tap(main.getString(R.string.settings), main.getString(R.string.delete_account))
        // Deletion ends when the session socket says so: the page is opened once the socket has joined again with a new token
        // (then the app's subscription, sent from the main looper, gets 2 s to reach the server). The socket's restart
        // (SocketChannelManager.start: disconnect, connect at once) can lose the new connection to the old one's late close
        // (socket.io-client's Manager drops the new engine's handlers); the user, back from a page that did nothing, taps again.
        val socket = koin.get<Socket>()
        val socketSession = koin.get<AuthService>(named("QUB_SOCKET_SERVICE_AUTH_SERVICE"))
        // Up to three attempts. any stops at the first browse that returns true, and the assertion
        // fails if all three time out.
        assertTrue((1..3).any {
            // This is the socket session's access token before the tap. A connected socket with a
            // different token means the socket has joined again.
            val oldToken = socketSession.getUserSession()?.accessToken
            var joinedAt = 0L
            tap(main.getString(R.string.delete_account))
            browse {
                val joined = socket.connected() && socketSession.getUserSession()?.accessToken != oldToken
                // joinedAt goes back to zero whenever the join condition lapses, so the 2 s must
                // be continuous. For example: joined at t, lost at t+1500, joined again at t+1800;
                // the 2 s now count from t+1800.
                if (!joined) joinedAt = 0L else if (joinedAt == 0L) joinedAt = System.currentTimeMillis()
                joined && System.currentTimeMillis() - joinedAt > 2000
            }
        })
        // The token saved before deletion must now be refused by the server.
        assertEquals(401, status(token))
        assertNull(auth.getUserSession()?.idToken)
        AppSession.until { main.getString(R.string.connection_login) in texts() }
        assertEquals("profileFragment", AppSession.destination(main))
        assertTrue(texts().toString(), main.getString(R.string.connection_login) in texts())
    }

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() { server = Backend.start() }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()
    }
}
