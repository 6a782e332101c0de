package jobs

import android.view.View
import androidx.core.os.bundleOf
import backend.BackendServer
import com.videotron.clubillico.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfilesJobTest {
    @After
    fun tearDown() { stopKoin() }

    /** The account's profiles are listed; one is added (name, first free avatar), then picked, and the profile tab shows it. */
    @Test
    fun addAndSelectProfile() {
        val activity = AppSession.start("ann@example.com")
        var screen = AppSession.open(activity, R.id.profileManageFragment, bundleOf("forceSelection" to false))
        AppSession.until { "ann" in AppSession.texts(screen.requireView()) }
        val add = activity.getString(R.string.profile_manage_add_profile_text)
        assertTrue(AppSession.click(screen.requireView(), add))
        screen = AppSession.current(activity)
        AppSession.type(screen.requireView(), "Kid")
        AppSession.until(2000) { false }
        assertTrue(AppSession.click(screen.requireView(), activity.getString(R.string.save_new_profile_message)))
        AppSession.until { AppSession.destination(activity) == "profileManageFragment" && "Kid" in AppSession.texts(AppSession.current(activity).requireView()) }
        screen = AppSession.current(activity)
        assertTrue(AppSession.click(screen.requireView(), "Kid"))
        screen = AppSession.open(activity, R.id.profileFragment)
        AppSession.until { "Kid" in AppSession.texts(screen.requireView()) }
        assertTrue("Kid" in AppSession.texts(screen.requireView()))
    }

    companion object {
        private lateinit var server: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { server = Backend.start() }
        @JvmStatic @AfterClass fun stopBackend() { server.stop() }
    }
}
