package jobs

import android.widget.SeekBar
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    @After
    fun tearDown() { stopKoin() }

    /**
     * The account menu of a signed-in user: help, terms and privacy open their configured pages, contact its page,
     * rate the review prompt (sign-out: SignInJobTest); the custom font size scales the text.
     */
    @Test
    fun accountMenuAndFontSize() {
        val activity = AppSession.start("ann@example.com")
        var screen = AppSession.open(activity, R.id.profileSettingsFragment)
        assertTrue("ann" in AppSession.texts(screen.requireView()))
        for ((label, page) in listOf(R.string.help to "web/help", R.string.terms_of_use to "web/terms", R.string.privacy_policy to "web/privacy")) {
            assertTrue(AppSession.click(AppSession.current(activity).requireView(), activity.getString(label)))
            assertEquals(server.baseUrl + page, AppSession.current(activity).requireArguments().getString("url"))
            activity.onBackPressedDispatcher.onBackPressed()
        }
        assertTrue(AppSession.click(AppSession.current(activity).requireView(), activity.getString(R.string.contact_us)))
        AppSession.until { "Write to us" in AppSession.texts(AppSession.current(activity).requireView()) }
        assertEquals("pageFragment", AppSession.destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(AppSession.click(AppSession.current(activity).requireView(), "Enjoying the app?"))
        AppSession.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()

        screen = AppSession.open(activity, R.id.fontSettingsFragment)
        val label = screen.requireView().findViewById<TextView>(R.id.font_size_overview_tv)
        val size = label.textSize
        assertTrue(AppSession.click(screen.requireView(), "Custom"))
        screen.requireView().findViewById<SeekBar>(R.id.fontSizeSeekBar).progress = 3
        assertEquals(size * 1.3f, label.textSize, 0.5f)
        assertTrue(screen.requireView().findViewById<android.view.View>(R.id.custom_font_size_checkmark_iv).isShown)
    }

    companion object {
        private lateinit var server: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { server = Backend.start() }
        @JvmStatic @AfterClass fun stopBackend() { server.stop() }
    }
}
