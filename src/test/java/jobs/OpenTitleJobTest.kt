package jobs

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 5: a clicked title opens its screen (show with its seasons, an episode tapped there, page, locked content), as ContentClickHandler routes it. */
class OpenTitleJobTest : PagesJob() {
    @Test
    fun aClickedTitleOpensItsDetails() {
        screen.home()
        val prompt = (host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("ComposeDialogFragment") as DialogFragment
        assertTrue("the suggested update is put off", AppSession.click(prompt.requireDialog().window!!.decorView, "Cancel"))
        screen.open(ItemType.VideoParent, "harbour-lights", "Harbour Lights")
        assertEquals("videoParentFragment", host.destination())
        val show = screen.waitFor("Season 2")
        assertTrue(show, "Harbour Lights" in show && "Season 2" in show)
        assertTrue(AppSession.click(host.top.window.decorView, "E2 · Low Tide"))
        host.settle(15_000)
        assertEquals("videoDetailsFragment", host.destination())
        val episode = screen.waitFor("A boat is found on the rocks.")
        assertTrue(episode, "Low Tide" in episode && "A boat is found on the rocks." in episode)
        screen.open(ItemType.Page, "movies", "Movies")
        assertTrue(screen.waitFor("All movies").contains("Paper Boats"))
        assertEquals("pageFragment", host.destination())
        // A guest tapping a PREMIUM movie's card is told by the app that the content is locked.
        assertTrue(AppSession.click(host.top.window.decorView, "Paper Boats"))
        val locked = host.settle(15_000)
        assertEquals("videoDetailsFragment", host.destination())
        assertTrue(locked, locked.substringAfter("dialog:").contains("Exclusive content"))
    }

    /** The routing rules the clicks rest on: posters carry the item they show, links go by their id, external links leave the app. */
    @Test
    fun contentClickHandlerRoutesPostersLinksAndExternalLinks() {
        screen.home()
        screen.open(ItemType.Poster, extra = MultiContentData(id = "1302", slug = "paper-boats", title = "Paper Boats", itemType = ItemType.Episode))
        assertEquals("a poster opens the item it wraps", "videoDetailsFragment", host.destination())
        screen.open(ItemType.Link, id = "HORAIRE_RADIO")
        assertEquals("scheduleFragment", host.destination())
        assertEquals(FamilyTypeEnum.RADIO, screen.nav.currentBackStackEntry!!.arguments!!.get("familyType"))
        screen.open(ItemType.Link, id = "RATTRAPAGE")
        assertEquals("catchUpFragment", host.destination())
        screen.open(ItemType.Link, id = "UNKNOWN_LINK")
        assertEquals("an unknown link id does nothing", "catchUpFragment", host.destination())
        screen.open(ItemType.ExternalLink, title = "Elsewhere", extra = "https://elsewhere.example/page")
        assertEquals("catchUpFragment", host.destination())
        val started = shadowOf(host.top).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://elsewhere.example/page", started.dataString)
    }
}
