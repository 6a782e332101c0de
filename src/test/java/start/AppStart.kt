/*
 * Drives one Robolectric test that takes AppHost from install to a settled screen. The companion
 * starts the backend once per class unless app.config.url is set. Each run installs a fresh host
 * and closes it afterwards, and the test reads its choices from system properties before launching
 * and saving what settle returns.
 */
package start

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (`mvn test -Dtest=AppStart`): starts the app as Android does, the launcher activity (or the one that
 * the VIEW intent of -Dapp.uri resolves to) and the activities it starts, against the backend stand-in, as a guest
 * (-Dapp.guest=false: as a first start, without one), until the screen settles. Prints what is on screen to
 * target/start/screen.txt and draws it to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {
    private val host = AppHost()

    @Before
    fun install() = host.install()

    @After
    fun tearDown() = host.close()

    @Test
    fun start() {
        // Unset, or any value other than false, means guest.
        if (System.getProperty("app.guest") != "false") host.guest()
        // A blank app.uri counts as unset, so the launcher intent is used.
        val uri = System.getProperty("app.uri")?.takeIf { it.isNotBlank() }
        // The !! fails with NullPointerException if the package has no launcher activity;
        // setPackage keeps the VIEW intent inside this app.
        host.launch(if (uri == null) host.app.packageManager.getLaunchIntentForPackage(host.app.packageName)!!
            else Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(host.app.packageName))
        // app.seconds becomes milliseconds: the default 30 gives 30000, and a non-number throws
        // NumberFormatException.
        val screen = host.settle(System.getProperty("app.seconds", "30").toLong() * 1000)
        println(screen)
        // writeText does not create folders, so the directory comes first.
        File("target/start").mkdirs()
        File("target/start/screen.txt").writeText(screen)
        host.draw(File("target/start/screen.png"))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            if (System.getProperty("app.config.url") == null) jobs.Backend.start()
        }
    }
}
