/*
 * Drives the profile flow of a signed-in account: from the Profile tab's header to profile
 * management, adding a profile by name, selecting it, then deleting it through a confirmation
 * dialog. It uses AppSession's helpers: start signs in and launches, current gives the shown
 * fragment, until polls a condition, and click taps a view by its text. Koin is stopped after each
 * test so the next start can build its container again, and one backend server runs for the whole
 * class.
 */
package jobs

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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

@RunWith(RobolectricTestRunner::class)
class ProfilesJobTest {
    @After
    fun tearDown() { stopKoin() }

    /** From the Profile tab's header the account's profiles are listed; one is added (name, first free avatar), picked, and the tab shows it; then it is deleted from its edit screen's dialog. */
    @Test
    fun addAndSelectProfile() {
        val activity = AppSession.start("ann@example.com")
        // The Profile tab's header leads back to the profile selection.
        assertTrue(AppSession.click(activity.window.decorView, activity.getString(R.string.title_profile)))
        tapHeader(AppSession.current(activity))
        var screen = AppSession.current(activity)
        assertEquals("profileManageFragment", AppSession.destination(activity))
        // The profiles load after the screen opens, so the test waits for the account's own
        // profile name.
        AppSession.until { "ann" in AppSession.texts(screen.requireView()) }
        val add = activity.getString(R.string.profile_manage_add_profile_text)
        assertTrue(AppSession.click(screen.requireView(), add))
        screen = AppSession.current(activity)
        AppSession.type(screen.requireView(), "Kid")
        // The condition never holds, so the input gets the full 2 s to settle before saving.
        AppSession.until(2000) { false }
        assertTrue(AppSession.click(screen.requireView(), activity.getString(R.string.save_new_profile_message)))
        // Saving returns to profile management, which must then list the new name.
        AppSession.until { AppSession.destination(activity) == "profileManageFragment" && "Kid" in AppSession.texts(AppSession.current(activity).requireView()) }
        screen = AppSession.current(activity)
        assertTrue(AppSession.click(screen.requireView(), "Kid"))
        assertTrue(AppSession.until { AppSession.destination(activity) == "profileFragment" && "Kid" in AppSession.texts(AppSession.current(activity).requireView()) })

        // Kid's edit screen deletes it through its dialog; the profile selection that follows no longer lists it.
        tapHeader(AppSession.current(activity))
        assertTrue(AppSession.click(AppSession.current(activity).requireView(), activity.getString(R.string.profile_manage_button_text)))
        assertTrue(AppSession.click(AppSession.current(activity).requireView(), "Kid"))
        val delete = activity.getString(R.string.profile_delete_text)
        // The delete button may show only once the edit screen has loaded, so the click is retried
        // until it succeeds.
        assertTrue(AppSession.until { AppSession.click(AppSession.current(activity).requireView(), delete) })
        // The dialog is looked up again on each call and is null until the fragment and its window
        // exist.
        val dialog = { (AppSession.current(activity).parentFragmentManager.findFragmentByTag("ComposeDialogFragment") as DialogFragment?)?.dialog?.window?.decorView }
        // The dialog counts as ready once both its Cancel and delete labels are shown.
        assertTrue(AppSession.until { dialog()?.let { AppSession.texts(it).containsAll(listOf(activity.getString(R.string.cancel), delete)) } == true })
        assertTrue(AppSession.click(dialog()!!, delete))
        assertTrue(AppSession.until { AppSession.destination(activity) == "profileManageFragment" && "ann" in AppSession.texts(AppSession.current(activity).requireView()) })
        // After the deletion, management lists the account's own profile but not Kid.
        assertFalse("Kid" in AppSession.texts(AppSession.current(activity).requireView()))
    }

    /** Taps the Profile tab's header (avatar and profile name, the name empty until a profile is picked): its first tap target. */
    private fun tapHeader(tab: Fragment) {
        // The tab's first child must be a Compose root, or the cast fails.
        val root = ((tab.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        // The sequence yields the tree level by level, so the first clickable node is the
        // shallowest one. The header's tap target is found before any deeper button.
        generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // The wait always lasts the full second, giving the navigation time to run.
        AppSession.until(1000) { false }
    }

    companion object {
        private lateinit var server: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { server = Backend.start() }
        @JvmStatic @AfterClass fun stopBackend() { server.stop() }
    }
}
