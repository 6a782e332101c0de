/*
 * Opens each kind of web content through the screen helper and checks the navigation destination
 * and the URL the web view loaded. Each URL must be the backend's base URL plus a path. A final
 * step resolves a full content URL that has a query string through the app's SlugResolver,
 * blocking on its suspend call.
 */
package jobs

import app.slug4.SlugResolver
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Job 15: a story, a custom page, a slug page and an internal link open in the app's web views; web links resolve to content. */
class WebContentJobTest : PagesJob() {
    @Test
    fun webContentOpensInTheAppsWebViews() {
        screen.home()
        val base = backend.baseUrl
        screen.open(ItemType.Story, "harbour-lights-returns")
        assertEquals("storyWebviewFragment", host.destination())
        val story = screen.waitFor("button: Shows")
        assertTrue("the story's source: $story", "button: Shows" in story)
        // startsWith allows parameters that the app adds after the path.
        assertTrue(screen.webUrl().orEmpty(), screen.webUrl().orEmpty().startsWith(base + "content/harbour-lights-returns"))
        host.top.findViewById<android.view.View>(R.id.storyMenuButton).performClick()
        host.settle(5_000)
        assertTrue("the story's more menu", screen.navHost.childFragmentManager.findFragmentByTag("bottom_sheet_menu") != null)
        // The story's source is a page: its button opens that page.
        host.top.findViewById<android.view.View>(R.id.storySourceButton).performClick()
        // The first waitFor gives the failure message; the second gives the screen that is
        // actually checked.
        assertTrue(screen.waitFor("All shows"), "All shows" in screen.waitFor("All shows"))
        assertEquals("pageFragment", host.destination())
        screen.open(ItemType.CustomPage, dto = CustomPageDto().apply { setSlug("web/contact"); setLabel("Contact") })
        assertEquals("customPageFragment", host.destination())
        assertTrue(screen.webUrl().orEmpty().startsWith(base + "web/contact"))
        screen.open(ItemType.Contest, "web/newsletter", "Contest")
        assertEquals("slugWebviewFragment", host.destination())
        assertTrue(screen.webUrl().orEmpty().startsWith(base + "web/newsletter"))
        val help = screen.open(ItemType.ExternalLink, title = "Help", extra = base + "web/help")
        assertEquals("an internal link stays in the app", "internalWebviewFragment", host.destination())
        assertTrue(help, "Help" in help && screen.webUrl().orEmpty().startsWith(base + "web/help"))
        // data!! fails the test if resolution produced no data; the query string must not end up
        // in the id.
        val slug = runBlocking { GlobalContext.get().get<SlugResolver>().resolveSlug(base + "content/harbour-lights?ref=mail") }.data!!
        assertEquals("harbour-lights", slug.id)
        // A non-empty list means at least one app is named as able to open this page.
        assertTrue("a catalogue page opens in the app", slug.supportedAppNames.isNotEmpty())
    }
}
