/*
 * Robolectric tests of "my list" through a search result's more menu. A signed-in user adds the
 * show, finds it on the Profile tab and in its see-all library, removes it there and then finds
 * the tab's empty-library text. A guest's add shows a sign-in dialog, and "Not now" leaves the
 * guest on the search results with the menu still usable. The helpers find the menu sheet by tag
 * in the current fragment's manager and read its texts once it has content. One backend serves the
 * class, and Koin is stopped after each test.
 */
package jobs

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LibraryJobTest {
    @After
    fun tearDown() { stopKoin() }

    /** A search result's more menu adds the show to my list, which the Profile tab then lists; in its see-all the menu offers to remove it, and it goes there and from the tab. */
    @Test
    fun moreMenuAddsToAndRemovesFromMyList() {
        val activity = AppSession.start("ann@example.com")
        val search = AppSession.open(activity, R.id.searchFragment)
        // The query is set without submitting it; the results the test waits for come from the
        // text alone.
        search.requireView().findViewById<SearchView>(R.id.searchView).setQuery("harbour", false)
        val results = { search.requireView().findViewById<View>(R.id.searchResultRecyclerView) }
        AppSession.until { "Harbour Lights" in AppSession.texts(results()) }
        val add = activity.getString(R.string.add_to_library)
        // The whole item list is compared, so for a show not yet in the list it must be exactly
        // add, then share, in this order.
        assertEquals(listOf(add, activity.getString(R.string.share)), menu(activity, results()))
        // The sheet is non-null here, because `menu` has just waited for it to have texts.
        assertTrue(AppSession.click(sheet(activity)!!.requireView(), add))

        // My list on the Profile tab shows it, and its see-all opens the library.
        assertTrue(AppSession.click(activity.window.decorView, activity.getString(R.string.title_profile)))
        // The Profile fragment is read once, after the tab click, and then waited on until the
        // show appears.
        val profile = AppSession.current(activity)
        AppSession.until { "Harbour Lights" in AppSession.texts(profile.requireView()) }
        assertTrue(AppSession.click(profile.requireView(), activity.getString(R.string.see_all)))
        val library = AppSession.current(activity)
        assertEquals("librarySeeAllFragment", AppSession.destination(activity))
        AppSession.until { "Harbour Lights" in AppSession.texts(library.requireView()) }
        assertTrue(AppSession.texts(library.requireView()).toString(), "Harbour Lights" in AppSession.texts(library.requireView()))

        val remove = activity.getString(R.string.remove_from_library)
        // In the library the show is already listed, so its menu's first item must be the removal.
        assertEquals(remove, menu(activity, library.requireView()).first())
        assertTrue(AppSession.click(sheet(activity)!!.requireView(), remove))
        AppSession.until { "Harbour Lights" !in AppSession.texts(library.requireView()) }
        assertFalse("Harbour Lights" in AppSession.texts(library.requireView()))
        // Going back returns to the Profile tab, whose current fragment must then show the
        // empty-library text.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppSession.until { activity.getString(R.string.empty_library) in AppSession.texts(AppSession.current(activity).requireView()) })
    }

    /** A guest's "Add to my list" asks to sign in; "Not now" closes the dialog, and the guest stays on the search results and carries on. */
    @Test
    fun guestNotNowKeepsTheSearch() {
        val activity = AppSession.start()
        // The guest path is chosen on the start screen, and the test waits for home before it
        // opens search.
        assertTrue(AppSession.click(activity.window.decorView, activity.getString(R.string.discover_guest)))
        AppSession.until { AppSession.destination(activity) == "homeFragment" }
        val search = AppSession.open(activity, R.id.searchFragment)
        search.requireView().findViewById<SearchView>(R.id.searchView).setQuery("harbour", false)
        val results = { search.requireView().findViewById<View>(R.id.searchResultRecyclerView) }
        AppSession.until { "Harbour Lights" in AppSession.texts(results()) }
        val add = activity.getString(R.string.add_to_library)
        assertTrue(add in menu(activity, results()))
        assertTrue(AppSession.click(sheet(activity)!!.requireView(), add))
        val message = activity.getString(R.string.guest_restriction_library_message)
        // The sign-in prompt is a plain dialog, not a tagged fragment, so the latest shown dialog
        // is checked for the library message.
        AppSession.until { ShadowDialog.getLatestDialog()?.let { it.isShowing && message in AppSession.texts(it.window!!.decorView) } == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppSession.click(dialog.window!!.decorView, activity.getString(R.string.connection_not_now)))
        AppSession.until { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        // After "Not now" the destination must still be the search screen, and the menu must still
        // open with "Add to my list".
        assertEquals("searchFragment", AppSession.destination(activity))
        assertTrue(add in menu(activity, results()))
    }

    /**
     * The sheet is looked up in the parent manager of the current fragment, and is null while no
     * menu is open.
     */
    private fun sheet(activity: FragmentActivity) = AppSession.current(activity).parentFragmentManager.findFragmentByTag("bottom_sheet_menu")

    /** Opens the more menu of the Harbour Lights card under [list] and gives its items. */
    private fun menu(activity: FragmentActivity, list: View): List<String> {
        assertTrue(AppSession.clickMore(list, "Harbour Lights"))
        // The wait ends only when the sheet's view has at least one text, so the returned list is
        // not read from an empty, half-built sheet.
        AppSession.until { sheet(activity)?.view?.let { AppSession.texts(it).isNotEmpty() } == true }
        return AppSession.texts(sheet(activity)!!.requireView())
    }

    companion object {
        private lateinit var server: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { server = Backend.start() }
        @JvmStatic @AfterClass fun stopBackend() { server.stop() }
    }
}
