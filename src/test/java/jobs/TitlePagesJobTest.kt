package jobs

import com.videotron.clubillico.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 4: the show, movie and category pages, from the bottom navigation, list the backend's catalogue. */
class TitlePagesJobTest : PagesJob() {
    @Test
    fun showMovieAndCategoryPagesListTheCatalogue() {
        screen.home()
        assertTrue(screen.tab(R.id.showFragment).contains("All shows"))
        assertTrue("the first show poster opens its show", screen.tapCard(0).contains("Harbour Lights"))
        screen.tab(R.id.movieFragment)
        val movies = screen.waitFor("Paper Boats")
        assertTrue(movies, "The Long Winter" in movies && "Paper Boats" in movies && "Signal Lost" !in movies)
        val categories = screen.tab(R.id.categoryFragment)
        assertTrue(categories, listOf("Shows", "Movies", "Live").all { "text: $it" in categories })
        screen.tap("Live")
        val live = screen.waitFor("Coast FM")
        assertEquals("pageFragment", host.destination())
        assertTrue(live, "Channels" in live && "Coast FM" in live)
    }
}
