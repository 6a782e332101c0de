package jobs

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.media.MediaRouter
import app.eldaria.EldaRiaBottomSheetFragment
import backend.BackendServer
import cast.CastController
import com.sydarix.qub.toolbox.music.player.MiniPlayerFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import player.PlayerSharedViewModel
import com.videotron.clubillico.R

/** Job 8: the speaker picker and the cast button of the full screen player, with no cast device around, then one; a guest's cast pick. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class CastJobTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun speakerPickerAndCastButtonFindNoDevice() {
        val main = AppSession.start("ann@example.org")
        val screen = fullscreenPlayer(main)

        // The speaker button beside the cast button opens the picker: with no cast device around, picking its cast entry
        // says that no device is there.
        val sheet = picker(screen)
        val fragments = screen.parentFragmentManager
        val texts = { (fragments.findFragmentByTag("ComposeDialogFragment") as DialogFragment?)?.dialog?.window?.decorView?.let { AppSession.texts(it) } }
        assertTrue(AppSession.click(sheet, "Cast device"))
        assertTrue(AppSession.until { texts()?.contains("No device available") == true })

        // A device that appears while the picker is closed is listed at its next opening.
        (fragments.findFragmentByTag("ComposeDialogFragment") as DialogFragment).dialog!!.onBackPressed()
        (fragments.findFragmentByTag("EldaRiaBottomSheetFragment") as DialogFragment).dialog!!.onBackPressed()
        assertTrue(AppSession.until { fragments.findFragmentByTag("EldaRiaBottomSheetFragment") == null })
        castDevice("Living Room TV")
        picker(screen, "Living Room TV")

        screen.requireView().findViewById<View>(R.id.fullscreenPlayerMediaRouteButton).performClick()
        AppSession.until(1000) { false }
        assertFalse(AppSession.koin.get<CastController>().isConnected)
    }

    @Test
    fun guestCastPickAsksToSignIn() {
        val main = AppSession.start()
        assertTrue(AppSession.click(main.window.decorView, main.getString(R.string.discover_guest)))
        val screen = fullscreenPlayer(main)
        assertTrue(AppSession.click(picker(screen), "Cast device"))
        val dialog = { screen.parentFragmentManager.findFragmentByTag("GuestRestrictionDialogFragment") as DialogFragment? }
        assertTrue(AppSession.until { dialog()?.dialog?.window?.decorView?.let { "Sign in to cast to a device" in AppSession.texts(it) } == true })
        // The picker itself takes the pick as needing a signed-in user: it closes instead of selecting the speaker.
        assertTrue(AppSession.until { screen.parentFragmentManager.findFragmentByTag("EldaRiaBottomSheetFragment") == null })
    }

    /** The station from the home screen, then its full screen player from the mini player. */
    private fun fullscreenPlayer(main: FragmentActivity): Fragment {
        assertTrue(AppSession.until { AppSession.click(main.window.decorView, "Coast FM") })
        val player = AppSession.koin.get<PlayerSharedViewModel>()
        assertTrue("playing", AppSession.until(20_000) { player.playingFlag.value == true })
        assertTrue(AppSession.click(main.supportFragmentManager.fragments.first { it is MiniPlayerFragment }.requireView(), player.trackTitle.value!!))
        assertEquals("fullscreenPlayerFragment", AppSession.destination(main))
        return AppSession.current(main)
    }

    /** The speaker button's picker, once it shows [entry] (its cast entry while no device is around); its view. */
    private fun picker(screen: Fragment, entry: String = "Cast device"): View {
        screen.requireView().findViewById<View>(R.id.fullscreenPlayerSpeakersImageButton).performClick()
        val view = { (screen.parentFragmentManager.findFragmentByTag("EldaRiaBottomSheetFragment") as? EldaRiaBottomSheetFragment)?.dialog?.window?.decorView }
        assertTrue(AppSession.until { view()?.let { entry in AppSession.texts(it) } == true })
        return view()!!
    }

    /** A cast device on the network: the router holds its route, which discovery reports. */
    @Suppress("UNCHECKED_CAST")
    private fun castDevice(name: String) {
        val router = MediaRouter.getInstance(AppSession.koin.get())
        val route = MediaRouter.RouteInfo::class.java.declaredConstructors.single().apply { isAccessible = true }
            .newInstance(name, name, MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE, null) as MediaRouter.RouteInfo
        fun <T> list(field: String) = MediaRouter::class.java.getDeclaredField(field).apply { isAccessible = true }.get(router) as MutableList<T>
        list<MediaRouter.RouteInfo>("routes") += route
    }

    companion object {
        private lateinit var backend: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { backend = Backend.start() }
        @JvmStatic @AfterClass fun stopBackend() = backend.stop()
    }
}
