package jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import auth.AuthService
import backend.BackendServer
import com.sydarix.qub.connect.presentation.ConnectActivity
import com.sydarix.qub.connect.presentation.DeleteProfileActivity
import com.sydarix.qub.connect.presentation.DisconnectActivity
import com.videotron.clubillico.R
import connection2.ConnectIntentFactory
import io.socket.client.Socket
import kotlinx.coroutines.runBlocking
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
 * Guest mode, then sign-in from the start screen, sign-out, sign-up and account deletion, each by the app's own activity
 * opening the stand-in's page in the browser and taking its redirect back (OAuth with PKCE to sign in and up).
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    private val koin get() = AppSession.koin
    private val auth get() = koin.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE"))

    @Before
    fun start() { main = AppSession.start() }

    private lateinit var main: FragmentActivity

    @After
    fun tearDown() { stopKoin() }

    /** Starts [activity], does in the "browser" what its page asks ([form]: the account typed in), hands the redirect back. */
    private fun browse(activity: Class<out Activity>, intent: Intent? = null, form: String = "", ready: () -> Boolean = { true }): Activity {
        val controller = Robolectric.buildActivity(activity, intent).setup()
        AppSession.until(done = ready)
        val page = shadowOf(controller.get()).nextStartedActivity!!.dataString
        val location = http.newCall(Request.Builder().url(page + form).build()).execute().use { it.header("Location")!! }
        controller.pause().stop().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(location))).restart().resume()
        AppSession.until { controller.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        return controller.get()
    }

    private fun status(token: String?) = http.newCall(Request.Builder().url(server.baseUrl + "v2/users/status").head()
        .header("Authorization", "Bearer $token").build()).execute().use { it.code }

    @Test
    fun guestSignInFromTheScreenSignOutSignUpAndDeletion() {
        assertTrue(runBlocking { auth.isLoggedIn() })
        assertNull(auth.getUserSession()!!.idToken)

        main.findViewById<Button>(R.id.connectionPrimaryButton).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        browse(ConnectActivity::class.java, request.intent, "&email=ann@example.org")
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        AppSession.until { "ann" in AppSession.texts(main.window.decorView) }
        assertTrue(AppSession.texts(main.window.decorView).toString(), "ann" in AppSession.texts(main.window.decorView))
        val first = auth.getUserSession()!!.idToken
        assertEquals(204, status(first))

        browse(DisconnectActivity::class.java)
        assertNull(auth.getUserSession()?.idToken)
        assertEquals(401, status(first))

        browse(ConnectActivity::class.java, koin.get<ConnectIntentFactory>().createRegisterIntent(app), "&email=bob@example.org")
        val second = auth.getUserSession()!!.idToken
        assertEquals(204, status(second))
        assertEquals("bob", auth.userName)

        // Deletion ends when the session socket says so: the page is opened once the socket has joined with a new token.
        val socket = koin.get<Socket>()
        val socketSession = koin.get<AuthService>(named("QUB_SOCKET_SERVICE_AUTH_SERVICE"))
        val oldToken = socketSession.getUserSession()?.accessToken
        // (then the app's subscription, sent from the main looper, gets 2 s to reach the server)
        var joinedAt = 0L
        browse(DeleteProfileActivity::class.java) {
            val joined = socket.connected() && socketSession.getUserSession()?.accessToken != oldToken
            if (!joined) joinedAt = 0L else if (joinedAt == 0L) joinedAt = System.currentTimeMillis()
            joined && System.currentTimeMillis() - joinedAt > 2000
        }
        assertNull(auth.getUserSession()?.idToken)
        assertEquals(401, status(second))
    }

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() { server = Backend.start() }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()
    }
}
