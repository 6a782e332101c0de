/*
 * Drives the search screen of a signed-in account: suggestions in the intro frame, results for a
 * typed query in the result list, and the opened title in the history frame once the screen is
 * shown again. The shown lambda reads the texts inside one view id of the screen variable, which
 * is reassigned after the screen opens again. Koin is stopped after each test, and one backend
 * server serves the class.
 */
package jobs

import android.view.View
import androidx.appcompat.widget.SearchView
import backend.BackendServer
import com.videotron.clubillico.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    @After
    fun tearDown() { stopKoin() }

    /** Suggestions first; a query for a title of the catalogue finds it; the title opened is kept in the search history. */
    @Test
    fun searchFindsTitleAndKeepsItInHistory() {
        val activity = AppSession.start("ann@example.com")
        var screen = AppSession.open(activity, R.id.searchFragment)
        // The lambda reads the variable screen, so it sees the fragment opened most recently.
        val shown = { id: Int -> AppSession.texts(screen.requireView().findViewById<View>(id)) }
        AppSession.until { "Paper Boats" in shown(R.id.introFragmentFrameLayout) }
        assertTrue("Paper Boats" in shown(R.id.introFragmentFrameLayout))

        // The query is set without submitting, so the results come from the text change alone.
        screen.requireView().findViewById<SearchView>(R.id.searchView).setQuery("harbour", false)
        AppSession.until { "Harbour Lights" in shown(R.id.searchResultRecyclerView) }
        assertTrue("Harbour Lights" in shown(R.id.searchResultRecyclerView))

        // Opening the result is what puts the title in the search history.
        assertTrue(AppSession.click(screen.requireView().findViewById(R.id.searchResultRecyclerView), "Harbour Lights"))
        screen = AppSession.open(activity, R.id.searchFragment)
        // With the query empty and the field focused, the screen shows the history frame.
        screen.requireView().findViewById<SearchView>(R.id.searchView).apply { setQuery("", false); requestFocus() }
        AppSession.until { "Harbour Lights" in shown(R.id.historicFragmentFrameLayout) }
        assertTrue("Harbour Lights" in shown(R.id.historicFragmentFrameLayout))
    }

    companion object {
        private lateinit var server: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { server = Backend.start() }
        @JvmStatic @AfterClass fun stopBackend() { server.stop() }
    }
}
