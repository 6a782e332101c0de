/*
 * Wraps an AppHost with the actions the page tests need: launching to the home, waiting for text,
 * switching tabs, tapping views or Compose nodes, routing a card through ContentClickHandler and
 * reading the web view's address. Most actions end with host.settle(15_000) and return the screen
 * description it gives, so callers can assert on the result. The finders walk the view tree down
 * from the top activity's decor view and enter Compose content through each ViewRootForTest's
 * semantics tree. PagesJob gives each test a fresh host, installed before the test and closed
 * after it, and starts the backend server once per class.
 */
package jobs

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import navigation.dispatch.ContentClickHandler
import backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import start.AppHost

/** The main screen as the pages, details and web content jobs drive it: tabs, taps, card clicks and the web view shown. */
class PagesScreen(val host: AppHost) {
    /**
     * firstNotNullOf throws when no NavHostFragment is found, so this only works once a
     * FragmentActivity with a nav host is on top.
     */
    val navHost: NavHostFragment
        get() = (host.top as FragmentActivity).supportFragmentManager.fragments.firstNotNullOf { it as? NavHostFragment }
    val nav: NavController get() = navHost.navController

    /** Signed in as a guest, the app started from its launcher up to the home screen. */
    fun home(): PagesScreen = apply {
        // The guest session is set up before the launch intent is sent, so the app finds it when
        // it starts.
        host.guest()
        host.launch(host.app.packageManager.getLaunchIntentForPackage(host.app.packageName)!!)
        // Startup may take up to 30 s to reach the home. settle then gives the home's content time
        // to load.
        host.loop(30_000) { host.destination() == "homeFragment" }
        host.settle(15_000)
    }

    /** The screen once it shows [text] (at most 15 s later). */
    fun waitFor(text: String): String {
        // The loop stops when the text appears or after 15 s, and nothing fails here: callers must
        // assert on the description that is returned.
        host.loop(15_000) { text in host.describe() }
        return host.describe()
    }

    fun tab(id: Int): String {
        // Setting selectedItemId runs the bottom bar's own selection handling, which navigates as
        // a tap on that tab would.
        host.top.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = id
        return host.settle(15_000)
    }

    /** Taps the clickable view that holds [text]. */
    fun tap(text: String): String {
        // The search is depth first, skips views that are not shown and matches only a TextView
        // whose whole text equals the given text. The first match wins.
        fun find(v: View): View? = if (!v.isShown) null else if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view = find(host.top.window.decorView) ?: error("no $text on screen")
        // The tap goes to the nearest clickable view at or above the text, such as a row that
        // holds the label.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        return host.settle(15_000)
    }

    /** Taps the [index]th clickable card drawn by Compose (cards without text, such as posters). */
    fun tapCard(index: Int): String {
        val nodes = ArrayList<SemanticsNode>()
        // Nodes are collected depth first across every Compose root, so an index counts clickable
        // nodes in tree order, and an index past the end throws.
        fun walk(n: SemanticsNode) { if (SemanticsActions.OnClick in n.config) nodes += n; n.children.forEach(::walk) }
        fun find(v: View) { if (v.isShown) { if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode); (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { find(g.getChildAt(it)) } } } }
        find(host.top.window.decorView)
        // The OnClick action is invoked directly, so no touch event passes through the view
        // system.
        nodes[index].config[SemanticsActions.OnClick].action!!.invoke()
        return host.settle(15_000)
    }

    /** A finger's tap on the middle of what shows [text] (the season and section buttons take touches, not semantic clicks). */
    fun touch(text: String) {
        val root = host.top.window.decorView
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { text in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } ?: n.children.firstNotNullOfOrNull(::find)
        fun find(v: View): SemanticsNode? = if (v is ViewRootForTest) find(v.semanticsOwner.unmergedRootSemanticsNode)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The !! fails when no Compose root holds the text. The touch lands at the centre of the
        // node's bounds in the window.
        val at = find(root)!!.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        // DOWN and UP share one timestamp and point, which the decor view dispatches as a tap.
        // touch does not settle, so the caller must wait for the result.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { root.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at.x, at.y, 0)) }
    }

    /** A card of [type] clicked, as the content lists hand it to their ContentClickHandler. */
    fun open(type: ItemType, slug: String = "", title: String = "", id: String = "", extra: Any? = null, dto: ContentDto? = null): String {
        val koin = GlobalContext.get()
        // Koin's global container supplies the handler's three injected dependencies by type.
        ContentClickHandler(host.top, nav, koin.get(), TrackingSourceType.SOURCE_TYPE_CONTENT, koin.get(), koin.get())
            .onItemClick(type.ordinal, MultiContentData(contentDto = dto, id = id, slug = slug, title = title, extra = extra))
        return host.settle(15_000)
    }

    /** The address last loaded by the web view on screen. */
    fun webUrl(): String? {
        // The first WebView found depth first is used, shown or not. When there is none, the
        // result is null.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Robolectric's shadow keeps the last URL that loadUrl was given, so no page has to load.
        return find(host.top.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }
}

/** What the pages, details, live and web content job tests share: the app on a tall phone, driven through [screen], against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
abstract class PagesJob {
    /**
     * JUnit builds a new instance for each test, so every test gets its own host and screen.
     */
    protected val host = AppHost()
    protected val screen = PagesScreen(host)

    /**
     * install runs before each test and close after it, so the app state of one test does not
     * reach the next.
     */
    @Before
    fun install() = host.install()

    @After
    fun tearDown() = host.close()

    companion object {
        // One server serves every test in the class. It is set in the BeforeClass method before
        // any test reads it.
        lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() { backend = Backend.start() }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
