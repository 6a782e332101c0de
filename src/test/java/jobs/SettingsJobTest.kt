/*
 * Drives a signed-in session through the Profile tab under Robolectric, checking navigation
 * destinations, on-screen texts, a preference written by a switch and the arguments handed to web
 * pages. One backend server is started before the class and stopped after it, and the page URLs
 * compared here are built from its base URL. Koin is stopped after each test so the next start
 * builds a fresh graph. The single test depends on order: each screen is reached from the Profile
 * screen and left with a back press before the next tap.
 */
package jobs

import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import app.prefs.PreferenceStore
import backend.BackendServer
import com.videotron.clubillico.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    @After
    fun tearDown() { stopKoin() }

    /**
     * From the Profile tab of a signed-in user: My Downloads; the text size, whose custom size scales the text; the
     * account menu, which shows the app's version, whose download settings' Wi-Fi only switch turns off, where help,
     * terms and privacy open their configured pages, contact its page, rate the review prompt (sign-out: SignInJobTest).
     */
    @Test
    fun accountMenuAndFontSize() {
        val activity = AppSession.start("ann@example.com")
        assertTrue(AppSession.click(activity.window.decorView, activity.getString(R.string.title_profile)))
        assertTrue(AppSession.click(AppSession.current(activity).requireView(), activity.getString(R.string.my_downloads)))
        AppSession.current(activity)
        assertEquals("myDownloadsFragment", AppSession.destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppSession.click(AppSession.current(activity).requireView(), activity.getString(R.string.fragment_font_size_title)))
        var screen = AppSession.current(activity)
        val sample = screen.requireView().findViewById<TextView>(R.id.font_size_overview_tv)
        // The size read before Custom is picked is the base for the 1.5 ratio checked below; for
        // example, 20 px must become 30 px, within half a pixel.
        val size = sample.textSize
        assertTrue(AppSession.click(screen.requireView(), "Custom"))
        // The right end of the bar is the largest size the view model offers, 150 %.
        val bar = screen.requireView().findViewById<SeekBar>(R.id.fontSizeSeekBar)
        // Setting progress from code still calls the bar's change listener, and that listener is
        // what rescales the sample text.
        bar.progress = bar.max
        assertEquals(size * 1.5f, sample.textSize, 0.5f)
        assertTrue(screen.requireView().findViewById<android.view.View>(R.id.custom_font_size_checkmark_iv).isShown)
        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(AppSession.click(AppSession.current(activity).requireView(), activity.getString(R.string.settings)))
        screen = AppSession.current(activity)
        assertTrue("ann" in AppSession.texts(screen.requireView()))
        // The expected line is built from the app's own format resource, so the check does not
        // depend on the template's wording.
        assertTrue(activity.getString(R.string.qub_app_version, "2.2.0(2522)") in AppSession.texts(screen.requireView()))
        // Download settings: the Wi-Fi only switch turns off, and the main looper goes idle there (a new flow collected on
        // each composition made a frame after another, and the looper's idleFor never returned).
        assertTrue(AppSession.click(screen.requireView(), activity.getString(R.string.profile_settings_download_title)))
        assertTrue(AppSession.clickMore(AppSession.current(activity).requireView(), activity.getString(R.string.download_wifi_only_dialog_title)))
        // The default passed is true, so a missing key fails this assertion in the same way as a
        // switch left on.
        assertFalse(AppSession.koin.get<PreferenceStore>().getBoolean("DOWNLOAD_WIFI_ONLY", true))
        assertTrue(AppSession.until { shadowOf(Looper.getMainLooper()).isIdle })
        activity.onBackPressedDispatcher.onBackPressed()
        // Each page must open with a url argument equal to the backend base URL plus its path, for
        // example base plus "web/help". The back press returns to the account menu before the next
        // label is tapped.
        for ((label, page) in listOf(R.string.help to "web/help", R.string.terms_of_use to "web/terms", R.string.privacy_policy to "web/privacy")) {
            assertTrue(AppSession.click(AppSession.current(activity).requireView(), activity.getString(label)))
            assertEquals(server.baseUrl + page, AppSession.current(activity).requireArguments().getString("url"))
            activity.onBackPressedDispatcher.onBackPressed()
        }
        assertTrue(AppSession.click(AppSession.current(activity).requireView(), activity.getString(R.string.contact_us)))
        // The result of this wait is not asserted; the destination check on the next line is what
        // fails if the page never appears.
        AppSession.until { "Write to us" in AppSession.texts(AppSession.current(activity).requireView()) }
        assertEquals("pageFragment", AppSession.destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(AppSession.click(AppSession.current(activity).requireView(), "Enjoying the app?"))
        AppSession.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        // If no dialog showed within the wait, getLatestDialog gives null and this call throws,
        // which fails the test.
        ShadowDialog.getLatestDialog().dismiss()
    }

    companion object {
        /**
         * Set by startBackend before any test runs; reading it earlier throws because it is
         * lateinit.
         */
        private lateinit var server: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { server = Backend.start() }
        @JvmStatic @AfterClass fun stopBackend() { server.stop() }
    }
}
