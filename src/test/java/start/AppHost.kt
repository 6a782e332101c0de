/*
 * Lets tests run the app under Robolectric the way a device would. install prepares the
 * application and routes uncaught exceptions through a handler that rethrows them. launch builds
 * activities from intents onto a stack, and loop advances the main looper while starting requested
 * activities and finishing those that asked to. running is the activity stack with the top last;
 * waiting maps a started activity to its requester and intent, so finished can deliver the result.
 * describe and walk turn views and Compose semantics into a text listing, which settle compares to
 * decide the screen is still. close tears everything down, top activity first.
 */
package start

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfigProvider
import auth.AuthService
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking

/**
 * The host's part of a start under Robolectric: the Application from the manifest is Robolectric's; this installs
 * the app, starts activities from intents, hands results back, runs the main looper and reads what is on screen.
 */
class AppHost {
    val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The activity stack, oldest first. top and destination read its last entry, and top throws
     * when it is empty.
     */
    private val running = ArrayList<ActivityController<out Activity>>()
    /**
     * Keyed by the started activity. The first element of the value receives the result, and the
     * intent is the one handed back with it.
     */
    private val waiting = HashMap<Activity, Pair<Activity, Intent>>()
    val top: Activity get() = running.last().get()
    /**
     * Saved by install and put back by close.
     */
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    /** [prepare], and an uncaught exception ends the run (Android ends the process) through the handler that Crashlytics wraps. */
    fun install() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        prepare(app)
    }

    companion object {
        /**
         * What Android's installer and process start do and Robolectric leaves out: the permissions that the
         * manifest asks for are granted (the runtime ones as if the user allowed them), the active network is a
         * validated Wi-Fi one, the manifest's content providers are created (here just after Application.onCreate).
         */
        fun prepare(app: Application) {
            // One lookup returns both the requested permissions and the declared providers.
            val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_PERMISSIONS)
            // orEmpty covers a manifest with no permissions, where the array is null.
            shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty())
            val net = app.getSystemService(ConnectivityManager::class.java)
            // Replaces the active network's capabilities with a Wi-Fi network flagged as having
            // internet and as validated.
            shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
            })
            // Providers are created in descending initOrder; each class is loaded by name and
            // registered under its authority.
            info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
                Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
            }
        }
    }

    /**
     * The guest session that the connection screen's "Discover as guest" button makes (ConnectionButtonsViewModel.guestLogin,
     * through AuthService.isLoggedIn), as kept from an earlier run; after the remote configuration, as the splash fetches it.
     */
    fun guest() = runBlocking {
        GlobalContext.get().get<AppConfigProvider>().fetchConfig()
        // Runs under runBlocking after the configuration fetch; check throws if no logged-in
        // session exists at that point.
        check(GlobalContext.get().get<AuthService>().isLoggedIn() && GlobalContext.get().get<AuthService>().hasSession())
    }

    fun close() {
        // Activities are torn down top first; runCatching keeps one failing teardown from stopping
        // the rest.
        running.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // What the destruction posted runs before Robolectric's reset drops the looper's messages: Compose's main dispatcher
        // would otherwise wait ever after, in the next test of the class, for the one message it had posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Koin is stopped only after the looper has run what the destruction posted.
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
    }

    /**
     * Returns the current destination id as its resource entry name, such as homeFragment. It is
     * null when there is no activity, no nav host or no destination.
     */
    fun destination(): String? = (running.lastOrNull()?.get() as? FragmentActivity)?.supportFragmentManager
        ?.fragments?.firstNotNullOfOrNull { it as? NavHostFragment }?.navController?.currentDestination
        ?.let { app.resources.getResourceEntryName(it.id) }

    /** Starts the activity that [intent] resolves to, or hands the intent to the running one of a single-task activity. */
    fun launch(intent: Intent, requester: Activity? = null) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        // An unresolved intent, or one outside the package, is printed and dropped; return println
        // returns Unit.
        if (info == null || info.packageName != app.packageName) return println("(outside the app: $intent)")
        // An activity already running with a non-standard launch mode gets the intent as a new
        // intent instead of a new instance. The empty let turns the result into Unit for the
        // return.
        running.firstOrNull { it.get().javaClass.name == info.name && info.launchMode != 0 }?.let { return it.newIntent(intent).let {} }
        val top = running.lastOrNull()
        // The old top pauses before the new activity is set up and stops after it.
        top?.pause()
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        // A copy of the intent is pointed explicitly at the resolved class, so an implicit intent
        // starts that same activity.
        val controller = Robolectric.buildActivity(cls, Intent(intent).setClassName(app, info.name)).setup()
        running += controller
        top?.stop()
        // Only activities started for a result are remembered, so finished can answer them.
        if (requester != null) waiting[controller.get()] = requester to intent
    }

    /** Runs the main looper (and the clock, for the background loopers) until [done] or [millis] have passed. */
    fun loop(millis: Long, done: () -> Boolean) {
        // The deadline is wall-clock time, while each pass also moves the looper's clock by 100
        // ms, so the two clocks advance at different rates.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val top = running.lastOrNull()?.get() ?: continue
            // A requested start is launched first. A negative request code is a plain start, so no
            // requester is recorded. continue skips the sleep.
            shadowOf(top).nextStartedActivityForResult?.let { launch(it.intent, top.takeIf { _ -> it.requestCode >= 0 }); continue }
            // The most recently added finishing activity is removed; the loop sleeps 50 ms only
            // when no activity is finishing.
            running.lastOrNull { it.get().isFinishing }?.let { finished(it) } ?: Thread.sleep(50)
        }
    }

    /** Runs the looper until the screen has not changed for [still] ms (at most [millis]); returns the screen. */
    fun settle(millis: Long, still: Long = 3000): String {
        // last starts empty, so the first description always counts as a change.
        var last = ""
        var since = System.currentTimeMillis()
        loop(millis) {
            val now = describe()
            if (now != last) { last = now; since = System.currentTimeMillis() }
            // With still at 3000, a screen that last changed at 10 s ends the loop just after 13
            // s. A screen that keeps changing runs until millis.
            System.currentTimeMillis() - since > still
        }
        return describe()
    }

    private fun finished(controller: ActivityController<out Activity>) {
        val activity = controller.get()
        // The activity is removed first, so the resume below goes to the one now on top.
        running -= controller
        controller.pause()
        waiting.remove(activity)?.let { (requester, intent) ->
            running.firstOrNull { it.get() === requester }?.restart()
            // The result code and intent are whatever the finishing activity set.
            shadowOf(requester).receiveResult(intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        }
        running.lastOrNull()?.resume()
        // The finished activity is stopped and destroyed only after the next one has resumed.
        controller.stop().destroy()
    }

    /** The top activity, its fragments and navigation destination, then the texts and buttons shown (dialogs last). */
    fun describe(): String {
        // top throws if no activity is running.
        val activity = top
        val out = StringBuilder("activity: ${activity.javaClass.name}\n")
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        fragments.forEach { f ->
            out.append("fragment: ${f.javaClass.name}\n")
            // Only one level of child fragments is listed.
            f.childFragmentManager.fragments.forEach { out.append("fragment: ${it.javaClass.name}\n") }
        }
        destination()?.let { out.append("destination: $it\n") }
        walk(activity.window.decorView, out)
        // Dialog windows are walked separately, since their views are not under the activity's
        // decor view. Only top-level DialogFragments are covered.
        fragments.forEach { f -> (f as? DialogFragment)?.dialog?.window?.let { out.append("dialog:\n"); walk(it.decorView, out) } }
        return out.toString()
    }

    private fun walk(view: View, out: StringBuilder) {
        // A hidden view skips its whole subtree.
        if (!view.isShown) return
        // A clickable TextView is listed as a button.
        if (view is TextView && view.text.isNotBlank()) out.append(if (view.isClickable) "button: " else "text: ").append(view.text).append('\n')
        // Compose content is read from its unmerged semantics tree, so every node that carries
        // text is listed on its own.
        if (view is ViewRootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), out)
    }

    private fun semantics(node: SemanticsNode, out: StringBuilder) {
        // Text takes precedence over the content description; several values are joined with
        // spaces.
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        // A node with an OnClick action is listed as a button.
        if (!text.isNullOrBlank()) out.append(if (SemanticsActions.OnClick in node.config) "button: " else "text: ").append(text).append('\n')
        node.children.forEach { semantics(it, out) }
    }

    fun draw(file: File) {
        val root = top.window.decorView
        // Nothing is written before the window has a size, since a bitmap needs a width and height
        // above zero.
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 does not change the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
