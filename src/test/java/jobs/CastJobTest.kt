package jobs

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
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

/** Job 8: the speaker picker and the cast button of the full screen player, with no cast device around. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class CastJobTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun speakerPickerAndCastButtonFindNoDevice() {
        val main = AppSession.start("ann@example.org")
        // The station from the home screen, then its full screen player from the mini player.
        assertTrue(AppSession.until { AppSession.click(main.window.decorView, "Coast FM") })
        val player = AppSession.koin.get<PlayerSharedViewModel>()
        assertTrue("playing", AppSession.until(20_000) { player.playingFlag.value == true })
        assertTrue(AppSession.click(main.supportFragmentManager.fragments.first { it is MiniPlayerFragment }.requireView(), player.trackTitle.value!!))
        val screen = AppSession.current(main)
        assertEquals("fullscreenPlayerFragment", AppSession.destination(main))

        // The speaker button beside the cast button opens the picker: with no cast device around, picking its cast entry
        // says that no device is there.
        screen.requireView().findViewById<View>(R.id.fullscreenPlayerSpeakersImageButton).performClick()
        val fragments = (screen.parentFragment as NavHostFragment).childFragmentManager
        assertTrue(AppSession.until { fragments.findFragmentByTag("EldaRiaBottomSheetFragment") is EldaRiaBottomSheetFragment })
        val sheet = fragments.findFragmentByTag("EldaRiaBottomSheetFragment") as EldaRiaBottomSheetFragment
        val texts = { (fragments.findFragmentByTag("ComposeDialogFragment") as DialogFragment?)?.dialog?.window?.decorView?.let { AppSession.texts(it) } }
        assertTrue(AppSession.until { "Cast device" in AppSession.texts(sheet.dialog!!.window!!.decorView) })
        assertTrue(AppSession.click(sheet.dialog!!.window!!.decorView, "Cast device"))
        assertTrue(AppSession.until { texts()?.contains("No device available") == true })

        screen.requireView().findViewById<View>(R.id.fullscreenPlayerMediaRouteButton).performClick()
        AppSession.until(1000) { false }
        assertFalse(AppSession.koin.get<CastController>().isConnected)
    }

    companion object {
        private lateinit var backend: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { backend = Backend.start() }
        @JvmStatic @AfterClass fun stopBackend() = backend.stop()
    }
}
