/*
 * Brings the app to where a user would be and then drives it as a user does. start prepares the
 * app, fetches the configuration, signs in when given an email, runs the main activity and its
 * splash, and waits for home or connection; the text, click and type helpers walk views and
 * Compose semantics, and every wait goes through until, which steps the main looper.
 */
package jobs

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfigProvider
import auth.AuthService
import com.videotron.clubillico.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppHost
import java.time.Duration

/** What a test of a later job does first, as the app does: online, the remote configuration fetched, and (for user jobs) signed in. */
object AppSession {
    /**
     * Read on each use, since tests stop and restart Koin; it throws while no Koin is started.
     */
    val koin get() = GlobalContext.get()

    /** What the installer and process start do and Robolectric leaves out (AppHost.prepare), then the configuration. */
    fun start(email: String? = null): FragmentActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppHost.prepare(app)
        // Fetched before the activity is built, so the app starts with the configuration already
        // loaded.
        runBlocking { koin.get<AppConfigProvider>().fetchConfig() }
        email?.let { signIn(it) }
        val main = Robolectric.buildActivity(Class.forName(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className).asSubclass(FragmentActivity::class.java)).setup().get()
        // The launch (splash) activity that the main one starts for a result runs to its end, and its result goes back.
        val launched = shadowOf(main).nextStartedActivityForResult
        val splash = Robolectric.buildActivity(Class.forName(launched.intent.component!!.className).asSubclass(Activity::class.java), launched.intent).setup()
        // The splash gets splash.ms milliseconds, 30000 unless the system property says otherwise,
        // to finish itself.
        until(System.getProperty("splash.ms", "30000").toLong()) { splash.get().isFinishing }
        // Hands the splash's result code and data to the main activity as the answer to its
        // request.
        shadowOf(main).receiveResult(launched.intent, shadowOf(splash.get()).resultCode, shadowOf(splash.get()).resultIntent)
        splash.pause().stop().destroy()
        // A signed-in user is asked "Who is watching?" first, and picks the account's profile.
        email?.substringBefore('@')?.let { name ->
            until { destination(main) == "profileManageFragment" && name in texts(main.window.decorView) }
            // The profile name is the email's part before @; check fails with the destination and
            // the shown texts if the click does not happen.
            check(click(main.window.decorView, name)) { "$name in ${destination(main)}: ${texts(main.window.decorView)}" }
        }
        // Waits up to 10 s for the navigation host to reach home or the connection screen.
        until { main.supportFragmentManager.fragments.any { it is NavHostFragment && it.navController.currentDestination?.id in setOf(R.id.homeFragment, R.id.connectionFragment) } }
        return main
    }

    /** Goes to [destination] of the activity's navigation, as its screens do, and waits until that screen's fragment is resumed. */
    fun open(activity: FragmentActivity, destination: Int, args: android.os.Bundle? = null): Fragment {
        host(activity).navController.navigate(destination, args)
        return current(activity)
    }

    private fun host(activity: FragmentActivity) = activity.supportFragmentManager.fragments.firstNotNullOf { it as? NavHostFragment }

    /** The fragment of the current destination, once resumed (the navigator tags it with its back stack entry's id). */
    fun current(activity: FragmentActivity): Fragment {
        val host = host(activity)
        val shown = { host.childFragmentManager.findFragmentByTag(host.navController.currentBackStackEntry!!.id)?.takeIf { it.isResumed } }
        until { shown() != null }
        // If the fragment is still not resumed after 10 s, the !! fails with a
        // NullPointerException.
        return shown()!!
    }

    fun destination(activity: FragmentActivity) = host(activity).navController.currentDestination?.let { activity.resources.getResourceEntryName(it.id) }

    /** The texts shown under [view], those of its Compose content included. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Checked before ViewGroup because a Compose host can also be a ViewGroup whose content
        // lives only in semantics; the unmerged tree keeps each text node separate.
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks what shows [text] under [view] once it shows (at most 10 s): a clickable view, or the Compose node that merges it; then runs the looper 1 s. */
    fun click(view: View, text: String): Boolean = once { clickIn(view, text) }

    /** Does [tap] once it succeeds, as a user waits for what to tap to show (at most 10 s); then runs the looper 1 s. */
    private fun once(tap: () -> Boolean): Boolean {
        var done = false
        // until evaluates its condition once more to return; the || keeps that extra evaluation
        // from tapping a second time.
        until { done = done || tap(); done }
        // After a successful tap, until(1000) { false } runs the looper a full second so the tap's
        // effects settle; a failed search returns false after 10 s without it.
        return done.also { if (it) until(1000) { false } }
    }

    private fun clickIn(view: View, text: String): Boolean = when {
        !view.isShown -> false
        // Climbs from the matching text through its parents to the first clickable view, itself
        // included; first throws when no ancestor is clickable.
        view is TextView && view.text.toString() == text -> generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick()
        view is ViewRootForTest -> clickNode(view.semanticsOwner.rootSemanticsNode, text)
        view is ViewGroup -> (0 until view.childCount).any { clickIn(view.getChildAt(it), text) }
        else -> false
    }

    /** Clicks the more-menu button of the card that shows [text]: the clickable without text inside it. */
    fun clickMore(view: View, text: String): Boolean = once { clickMoreIn(view, text) }

    private fun clickMoreIn(view: View, text: String): Boolean = when {
        !view.isShown -> false
        // Only Compose content is searched: the card is found first, then its textless clickable
        // gets the click.
        view is ViewRootForTest -> cardNode(view.semanticsOwner.rootSemanticsNode, text)?.let { moreNode(it) }?.action?.invoke() == true
        view is ViewGroup -> (0 until view.childCount).any { clickMoreIn(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Children are tried before the node itself, so the innermost node holding both the text and a
     * textless clickable is the card.
     */
    private fun cardNode(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { cardNode(it, text) } ?: node.takeIf { text in semantics(it) && moreNode(it) != null }

    /**
     * The first child, in order, that is clickable and shows no text anywhere under it; otherwise
     * the search goes down into that child.
     */
    private fun moreNode(node: SemanticsNode): androidx.compose.ui.semantics.AccessibilityAction<() -> Boolean>? =
        node.children.firstNotNullOfOrNull { c -> c.config.getOrNull(SemanticsActions.OnClick)?.takeIf { semantics(c).isEmpty() } ?: moreNode(c) }

    /** Types [text] into the first text field of the Compose content under [view]. */
    fun type(view: View, text: String): Boolean = when {
        // Searches once, hidden views included; the first node offering SetText, depth first, gets
        // the text.
        view is ViewRootForTest -> typeNode(view.semanticsOwner.rootSemanticsNode, text)
        view is ViewGroup -> (0 until view.childCount).any { type(view.getChildAt(it), text) }
        else -> false
    }

    private fun typeNode(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) == true || node.children.any { typeNode(it, text) }

    /**
     * A node is clicked only when the text equals one of its subtree's texts, so Play does not
     * match Play all; parents come before children, so the outermost match wins.
     */
    private fun clickNode(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsActions.OnClick)?.takeIf { semantics(node).contains(text) }?.action?.invoke() == true ||
            node.children.any { clickNode(it, text) }

    private fun semantics(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { semantics(it) }

    /** The browser part of the sign-in (the stand-in's authorize page), then the app's own code exchange. */
    fun signIn(email: String): AuthService {
        val auth = koin.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE"))
        val url = auth.buildAuthUrl(mapOf("login_hint" to email))!!
        // Redirects are not followed so the authorize page's Location, which carries the code, can
        // be read; the !! fails when no Location comes back.
        val location = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }
        runBlocking { auth.exchangeCodeAsync(android.net.Uri.parse(location).getQueryParameter("code")) }
        return auth
    }

    /** Runs the main looper until [done] or [millis]; whether it is done. */
    fun until(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass runs main-looper tasks due within the next 100 ms of looper time, then
            // sleeps 20 ms of real time for work on other threads; the deadline is in real time,
            // so looper time can run ahead of it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
        }
        return done()
    }
}
