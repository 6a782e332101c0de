package start

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android does: the Application from the manifest, the launcher activity (or the one that
 * the VIEW intent of -Dapp.uri resolves to), the activities it starts (results handed back), the main looper
 * run until the screen settles, against the backend stand-in. Prints what is on screen to
 * target/start/screen.txt and draws it to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val running = ArrayList<ActivityController<out Activity>>()
    private val waiting = HashMap<Activity, Pair<Activity, Intent>>()

    @After
    fun tearDown() {
        running.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        stopKoin()
    }

    /**
     * What Android's installer and process start do and Robolectric leaves out: the install-time permissions
     * are granted, and the manifest's content providers are created (here just after Application.onCreate).
     */
    @Before
    fun install() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty().filter {
            runCatching { app.packageManager.getPermissionInfo(it, 0).protection == PermissionInfo.PROTECTION_NORMAL }.getOrDefault(false)
        }.toTypedArray())
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
    }

    @Test
    fun start() {
        val uri = System.getProperty("app.uri")?.takeIf { it.isNotBlank() }
        val intent = if (uri == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)
        launch(intent, null)
        var last = ""
        var since = System.currentTimeMillis()
        loop(System.getProperty("app.seconds", "30").toLong() * 1000) {
            val now = describe(running.last().get())
            if (now != last) { last = now; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 3000
        }
        val screen = describe(running.last().get())
        println(screen)
        File("target/start").mkdirs()
        File("target/start/screen.txt").writeText(screen)
        draw(running.last().get(), File("target/start/screen.png"))
    }

    @Test
    fun reachesHomeWithBackendContent() {
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null)
        loop(30_000) { destination() == "homeFragment" && "Harbour Lights" in describe(running.last().get()) }
        assertEquals("homeFragment", destination())
        assertTrue(describe(running.last().get()), "Harbour Lights" in describe(running.last().get()))
    }

    private fun destination(): String? = (running.lastOrNull()?.get() as? FragmentActivity)?.supportFragmentManager
        ?.fragments?.firstNotNullOfOrNull { it as? NavHostFragment }?.navController?.currentDestination
        ?.let { app.resources.getResourceEntryName(it.id) }

    /** Starts the activity that [intent] resolves to, or hands the intent to the running one of a single-task activity. */
    private fun launch(intent: Intent, requester: Activity?) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) return println("(outside the app: $intent)")
        running.firstOrNull { it.get().javaClass.name == info.name && info.launchMode != 0 }?.let { return it.newIntent(intent).let {} }
        val top = running.lastOrNull()
        top?.pause()
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, Intent(intent).setClassName(app, info.name)).setup()
        running += controller
        top?.stop()
        if (requester != null) waiting[controller.get()] = requester to intent
    }

    /** Runs the main looper (and the clock, for the background loopers) until [done] or [millis] have passed. */
    private fun loop(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val top = running.last().get()
            shadowOf(top).nextStartedActivityForResult?.let { launch(it.intent, top.takeIf { _ -> it.requestCode >= 0 }); continue }
            running.lastOrNull { it.get().isFinishing }?.let { finished(it) } ?: Thread.sleep(50)
        }
    }

    private fun finished(controller: ActivityController<out Activity>) {
        val activity = controller.get()
        running -= controller
        controller.pause()
        waiting.remove(activity)?.let { (requester, intent) ->
            running.firstOrNull { it.get() === requester }?.restart()
            shadowOf(requester).receiveResult(intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        }
        running.lastOrNull()?.resume()
        controller.stop().destroy()
    }

    private fun describe(activity: Activity): String {
        val out = StringBuilder("activity: ${activity.javaClass.name}\n")
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { f ->
            out.append("fragment: ${f.javaClass.name}\n")
            f.childFragmentManager.fragments.forEach { out.append("fragment: ${it.javaClass.name}\n") }
        }
        destination()?.let { out.append("destination: $it\n") }
        walk(activity.window.decorView, out)
        return out.toString()
    }

    private fun walk(view: View, out: StringBuilder) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.append(if (view.isClickable) "button: " else "text: ").append(view.text).append('\n')
        if (view is ViewRootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), out)
    }

    private fun semantics(node: SemanticsNode, out: StringBuilder) {
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        if (!text.isNullOrBlank()) out.append(if (SemanticsActions.OnClick in node.config) "button: " else "text: ").append(text).append('\n')
        node.children.forEach { semantics(it, out) }
    }

    private fun draw(activity: Activity, file: File) {
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            if (System.getProperty("app.config.url") == null) System.setProperty("app.config.url", BackendServer().start().configUrl)
        }
    }
}
