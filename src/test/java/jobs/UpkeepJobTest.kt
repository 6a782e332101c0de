/*
 * Checks the app's gatekeeping and upkeep screens by editing the backend's data before starting a
 * session, then reading the dialogs and sheets that appear. The dialog helper waits up to 5 s for
 * the fragment tagged ComposeDialogFragment and returns the texts of its window, or null when it
 * never shows. One backend serves all three tests, so the version test sets its data back at the
 * end. Koin is stopped after each test.
 */
package jobs

import android.app.Application
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The backend's version status blocks an app below the minimum version; a rooted device is stopped before anything; the newsletter sheet; the offline bar. */
@RunWith(RobolectricTestRunner::class)
class UpkeepJobTest {
    @After
    fun tearDown() { stopKoin() }

    private fun dialog(main: FragmentActivity): List<String>? {
        AppSession.until(5000) { main.supportFragmentManager.findFragmentByTag("ComposeDialogFragment") != null }
        return (main.supportFragmentManager.findFragmentByTag("ComposeDialogFragment") as DialogFragment?)?.dialog?.window?.decorView?.let { AppSession.texts(it) }
    }

    @Test
    fun versionBelowTheMinimumBlocksWithAnUpdateToTheStore() {
        @Suppress("UNCHECKED_CAST")
        (server.data["versions"] as MutableMap<String, Any?>)["minimum"] = "99.0.0"
        val main = AppSession.start("ann@example.org")
        // The user comes back to the app: the check runs on resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        assertEquals(listOf("Update required", "Update App to keep using it.", "OK"), dialog(main))
        val blocking = main.supportFragmentManager.findFragmentByTag("ComposeDialogFragment") as DialogFragment
        // The dialog is not cancelable, so back or a tap outside cannot dismiss the block.
        assertFalse(blocking.isCancelable)
        assertTrue(AppSession.click(blocking.dialog!!.window!!.decorView, "OK"))
        // OK must start an activity whose data is the backend's store page.
        assertEquals(server.baseUrl + "web/store", shadowOf(main).nextStartedActivity.dataString)
        @Suppress("UNCHECKED_CAST") // the catalogue's minimum again, for the class's other tests
        (server.data["versions"] as MutableMap<String, Any?>)["minimum"] = "1.0.0"
    }

    @Test
    fun theNewsletterSheetAndTheOfflineBar() {
        // The configuration offers the newsletter from the first screen on.
        @Suppress("UNCHECKED_CAST")
        ((server.data["configuration"] as Map<String, Any?>)["app"] as MutableMap<String, Any?>) += mapOf("newsletterSheetEnabled" to true, "newsletterSheetNumberOfScreens" to 1)
        val main = AppSession.start("ann@example.org")
        AppSession.until { main.supportFragmentManager.findFragmentByTag("NewsletterBottomSheet") != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("NewsletterBottomSheet") as DialogFragment
        val decor = sheet.dialog!!.window!!.decorView
        assertEquals(listOf("Our newsletter", "Get the news and new content by email.", "Sign up", "Not now"), AppSession.texts(decor))
        assertTrue(AppSession.click(decor, "Not now"))
        // Not now must remove the sheet from its fragment manager.
        assertFalse(sheet.isAdded)

        // The network goes and comes back: the offline bar shows meanwhile.
        val net = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        // The current capabilities are kept so that the same object can bring the network back
        // later.
        val online = net.getNetworkCapabilities(net.activeNetwork)
        val offline = { "Unable to connect" in AppSession.texts(main.window.decorView) }
        assertTrue("online first", AppSession.until { !offline() })
        // Capabilities with no transport and no capability read as no connection.
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance())
        assertTrue("offline", AppSession.until { offline() })
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, online)
        assertTrue("online", AppSession.until { !offline() })
    }

    @Test
    fun aRootedDeviceOnlyGetsTheRootedMessage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Installing a package with this name is what makes the device count as rooted here.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.topjohnwu.magisk" })
        val main = AppSession.start()
        assertEquals(listOf("App cannot run on a rooted device.", "OK"), dialog(main))
        // Nothing else is shown behind the dialog: the activity's own window has no text at all.
        assertEquals(emptyList<String>(), AppSession.texts(main.window.decorView))
    }

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() { server = Backend.start() }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()
    }
}
