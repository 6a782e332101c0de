/*
 * Drives the app as a guest through ContentClickHandler routing and checks the navigation
 * destination and screen text after each click. Every test starts with screen.home(), which signs
 * in as a guest and waits for the home destination, so every later click depends on that call
 * coming first. Titles and pages come from the backend server that PagesJob starts once per class.
 * One test edits that server's "items" list in place, before and after the home has listed it.
 */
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 5: a clicked title opens its screen (show with its seasons, an episode tapped there, page, locked content), as ContentClickHandler routes it; a title or video the server lacks is told. */
@Config(shadows = [DeviceAudioTrack::class])
class OpenTitleJobTest : PagesJob() {
    @Test
    fun aClickedTitleOpensItsDetails() {
        screen.home()
        // The home opens a dialog fragment tagged ComposeDialogFragment. Cancel is clicked inside
        // that dialog's own window, so that later clicks reach the screen beneath it.
        val prompt = (host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("ComposeDialogFragment") as DialogFragment
        assertTrue("the suggested update is put off", AppSession.click(prompt.requireDialog().window!!.decorView, "Cancel"))
        // open hands a VideoParent item straight to ContentClickHandler, without a carousel, and
        // the destination is read once settle returns.
        screen.open(ItemType.VideoParent, "harbour-lights", "Harbour Lights")
        assertEquals("videoParentFragment", host.destination())
        val show = screen.waitFor("Season 2")
        assertTrue(show, "Harbour Lights" in show && "Season 2" in show)
        // The click finds the episode row by its exact text in the show page's view tree.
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
        // settle returns the screen's description. Only the text after "dialog:" is checked, so
        // the locked message must come from a shown dialog and not from the page behind it.
        val locked = host.settle(15_000)
        assertEquals("videoDetailsFragment", host.destination())
        assertTrue(locked, locked.substringAfter("dialog:").contains("Exclusive content"))
    }

    /** A title that the server no longer has, and a video whose stream its catalogue lacks, are each told in the app's words. */
    @Test
    fun aMissingTitleOrStreamIsTold() {
        // This test's own movies: one without a stream (no source to play), one withdrawn once the home has listed it.
        @Suppress("UNCHECKED_CAST") val items = backend.data["items"] as MutableList<Map<String, Any?>>
        // The two movies get ids 1310 and 1311, slugs movie-0 and movie-1 and references ref-1310
        // and ref-1311, each built from its list index.
        val movies = listOf("Ghost Ship", "Lost Reel").mapIndexed { i, name ->
            mapOf("id" to 1310 + i, "type" to "video", "slug" to "movie-$i", "name" to name, "subTypology" to "MOVIE", "referenceId" to "ref-131$i")
        }
        items += movies
        screen.home()
        // Lost Reel is removed only after the home has drawn its card, so the card stays clickable
        // while the server no longer has the title.
        items -= movies[1]
        assertTrue(AppSession.click(host.top.window.decorView, "Ghost Ship"))
        assertTrue(screen.waitFor("This video was not found. (4003)."), "This video was not found. (4003)." in host.describe())
        // Back returns to the home, where the Lost Reel card can still be clicked.
        host.top.onBackPressed()
        assertTrue(AppSession.click(host.top.window.decorView, "Lost Reel"))
        // The error for the withdrawn title comes as a toast rather than screen text, so the loop
        // waits, for at most 15 s, until any toast has been shown.
        host.loop(15_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("A server error occurred. Please try again.", ShadowToast.getTextOfLatestToast())
    }

    /** The routing rules the clicks rest on: posters carry the item they show, links go by their id, external links leave the app. */
    @Test
    fun contentClickHandlerRoutesPostersLinksAndExternalLinks() {
        screen.home()
        // The poster's extra wraps its own MultiContentData, and the handler is expected to open
        // that inner item as a video page even though its itemType is Episode.
        screen.open(ItemType.Poster, extra = MultiContentData(id = "1302", slug = "paper-boats", title = "Paper Boats", itemType = ItemType.Episode))
        assertEquals("a poster opens the item it wraps", "videoDetailsFragment", host.destination())
        screen.open(ItemType.Link, id = "HORAIRE_RADIO")
        assertEquals("scheduleFragment", host.destination())
        // The link id selects both the destination and the familyType argument on the new back
        // stack entry.
        assertEquals(FamilyTypeEnum.RADIO, screen.nav.currentBackStackEntry!!.arguments!!.get("familyType"))
        screen.open(ItemType.Link, id = "RATTRAPAGE")
        assertEquals("catchUpFragment", host.destination())
        // An unknown link id must leave the back stack as it was, so the destination is still the
        // catch-up screen.
        screen.open(ItemType.Link, id = "UNKNOWN_LINK")
        assertEquals("an unknown link id does nothing", "catchUpFragment", host.destination())
        screen.open(ItemType.ExternalLink, title = "Elsewhere", extra = "https://elsewhere.example/page")
        assertEquals("catchUpFragment", host.destination())
        // nextStartedActivity returns the intent the top activity started, so the external link
        // must leave the app as an ACTION_VIEW intent carrying the extra as its data.
        val started = shadowOf(host.top).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://elsewhere.example/page", started.dataString)
    }
}
