package jobs

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.multicontent.adapter.SeeAllClickListener
import app.multicontent2.BaseMultiContentFragment
import com.videotron.clubillico.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.koin.core.context.GlobalContext
import player.PlayerSharedViewModel

/** Job 4: the show, movie, category and podcast pages, from the bottom navigation and the home's cards, list the backend's catalogue. */
@Config(shadows = [DeviceAudioTrack::class])
class TitlePagesJobTest : PagesJob() {
    @Test
    fun showMovieAndCategoryPagesListTheCatalogue() {
        // Frames only as the clock moves: a spinner's endless animation would otherwise keep the looper from ever idling.
        ShadowChoreographer.setPaused(true)
        @Suppress("UNCHECKED_CAST") val story = (backend.data["items"] as List<MutableMap<String, Any?>>).first { it["type"] == "story" }
        story += mapOf("label" to "The keepers return", "secondaryLabel" to "Lighthouse news")
        screen.home()
        // The home's story card shows its title and strapline beside its date.
        val home = screen.waitFor("text: The keepers return")
        assertTrue(home, home.contains("text: Lighthouse news", ignoreCase = true))
        assertTrue(screen.tab(R.id.showFragment).contains("All shows"))
        val show = screen.tapCard(0)
        assertTrue("the first show poster opens its show", show.contains("Harbour Lights"))
        assertTrue(show, listOf("E1 · The Dark Lamp", "E2 · Low Tide", "E3 · Fog Signal").all { it in show })
        screen.touch("Season 2")
        val season2 = host.settle(15_000)
        assertTrue(season2, listOf("E1 · New Keeper", "E2 · Driftwood", "E3 · Last Light").all { it in season2 } && "E2 · Low Tide" !in season2)
        screen.tab(R.id.movieFragment)
        val movies = screen.waitFor("Paper Boats")
        assertTrue(movies, "The Long Winter" in movies && "Paper Boats" in movies && "Signal Lost" !in movies)
        val categories = screen.tab(R.id.categoryFragment)
        assertTrue(categories, listOf("Shows", "Movies", "Live").all { "text: $it" in categories })
        screen.tap("Live")
        val live = screen.waitFor("Coast FM")
        assertEquals("pageFragment", host.destination())
        assertTrue(live, "Channels" in live && "Coast FM" in live)
        // The podcast's page lists its episodes; one plays from its card, the others go last and next through their more menus.
        screen.tab(R.id.homeFragment)
        val root = host.top.window.decorView
        assertTrue(AppSession.click(root, "Night Shift Stories"))
        val podcast = host.settle(15_000)
        assertTrue(podcast, listOf("The Baker", "The Nurse", "The Driver").all { it in podcast })
        val player = GlobalContext.get().get<PlayerSharedViewModel>()
        assertTrue(AppSession.click(root, "The Baker"))
        assertTrue("playing", AppSession.until(20_000) { player.playingFlag.value == true })
        fun menu(episode: String, item: String) {
            assertTrue(host.describe(), AppSession.clickMore(root, episode))
            val sheet = screen.navHost.childFragmentManager.findFragmentByTag("bottom_sheet_menu") as DialogFragment
            val shown = sheet.requireDialog().window!!.decorView
            assertTrue("$item in ${AppSession.texts(shown)}", AppSession.click(shown, item))
            host.settle(5_000)
        }
        menu("The Nurse", "Add to queue")
        menu("The Driver", "Play next")
        assertEquals(listOf("The Baker", "The Driver", "The Nurse"), player.trackListOrEmpty.map { it.mediaTitle })
    }

    /** A story without a strapline keeps the strapline's two blank lines above its title, so its title lines up with its neighbours'. */
    @Test
    fun storyWithoutStraplineKeepsItsTitleInLine() {
        ShadowChoreographer.setPaused(true)
        @Suppress("UNCHECKED_CAST") val story = (backend.data["items"] as List<MutableMap<String, Any?>>).first { it["type"] == "story" }
        val strapline = story["secondaryLabel"]
        story += mapOf("label" to "The keepers return", "secondaryLabel" to "")
        try {
            screen.home()
            screen.waitFor("text: The keepers return")
            fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }
            fun find(n: SemanticsNode): SemanticsNode? = n.takeIf { texts(it) == listOf("The keepers return") } ?: n.children.firstNotNullOfOrNull(::find)
            fun find(v: View): SemanticsNode? = if (v is ViewRootForTest) find(v.semanticsOwner.unmergedRootSemanticsNode)
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            val title = find(host.top.window.decorView)!!
            // The blank lines' text is empty, so their node has no width: its place is read from its position and height.
            val blank = title.parent!!.children.first { texts(it) == listOf("") }
            val blankBottom = blank.positionInRoot.y + blank.size.height
            assertTrue("blank lines end at $blankBottom, title starts at ${title.positionInRoot.y}", blankBottom <= title.positionInRoot.y)
        } finally {
            story["secondaryLabel"] = strapline
        }
    }

    /** A row that its list binds again still reports one see-all for one lift of a finger inside it. */
    @Test
    fun reboundRowReportsOneSeeAllPerTap() {
        ShadowChoreographer.setPaused(true)
        screen.home()
        screen.tab(R.id.showFragment)
        val page = screen.navHost.childFragmentManager.primaryNavigationFragment as BaseMultiContentFragment
        val seeAll = ArrayList<Int>()
        page.multiContentScreenAdapter.onMultiContentSeeAllClickListener = object : SeeAllClickListener {
            override fun onSeeAllClicked(listGroupIndex: Int) { seeAll += listGroupIndex }
            override fun onItemSelected(itemId: String, source: String, preTitle: String, title: String, imageUrl: String, stepName: String) {}
        }
        // The rows are made again (and so take the listener above), then bound twice more as the list refreshes.
        val rows = page.recyclerView!!
        rows.adapter = rows.adapter
        host.settle(5_000)
        repeat(2) { page.multiContentScreenAdapter.notifyDataSetChanged(); host.settle(5_000) }
        fun inner(v: View): RecyclerView? = (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }
            .firstNotNullOfOrNull { it as? RecyclerView ?: inner(it) } }
        val row = inner(rows)!!
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { row.dispatchTouchEvent(MotionEvent.obtain(time, time, it, 1f, 1f, 0)) }
        assertEquals(1, seeAll.size)
    }

    /** A podcast whose seasons container holds nothing shows its own episodes. */
    @Test
    fun podcastWithNoSeasonsListsItsEpisodes() {
        ShadowChoreographer.setPaused(true)
        @Suppress("UNCHECKED_CAST") val podcast = (backend.data["items"] as List<MutableMap<String, Any?>>).first { it["slug"] == "night-shift-stories" }
        podcast["seasons"] = mapOf("discriminator" to "ContainerEntity", "name" to "Seasons")
        try {
            screen.home()
            assertTrue(AppSession.click(host.top.window.decorView, "Night Shift Stories"))
            val page = host.settle(15_000)
            assertTrue(page, listOf("The Baker", "The Nurse", "The Driver").all { it in page })
        } finally {
            podcast.remove("seasons")
        }
    }
}
