package jobs

import androidx.recyclerview.widget.RecyclerView
import app.eldaria.EldaRiaBottomSheetFragment
import app.eldaria.EldaRiaItemClickListener
import backend.BackendServer
import cast.CastController
import com.sydarix.googlecast.mediaroute.ColorableMediaRouteButton
import com.sydarix.qub.common.media.player.SpeakerType
import com.sydarix.qub.media.speaker.SpeakerItem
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

/** Job 8: the speaker picker and the cast button, with no cast device around. */
@RunWith(RobolectricTestRunner::class)
class CastJobTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun speakerPickerAndCastButtonFindNoDevice() {
        val main = AppSession.start()
        val picked = ArrayList<SpeakerItem>()
        val sheet = EldaRiaBottomSheetFragment(object : EldaRiaItemClickListener {
            override fun onSpeakerSelected(speakerItem: SpeakerItem) { picked += speakerItem }
        })
        sheet.show(main.supportFragmentManager, "speakers")
        val list = { sheet.view?.findViewById<RecyclerView>(com.videotron.clubillico.R.id.speakersRecyclerView) }
        AppSession.until { (list()?.adapter?.itemCount ?: 0) > 0 }
        // No cast or bluetooth device is around: the one entry is the cast entry without a route; a guest who picks it is
        // sent to sign in and the sheet closes.
        assertEquals(1, list()?.adapter?.itemCount)
        list()!!.measure(0, 0); list()!!.layout(0, 0, 320, 480)
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppSession.until { !sheet.isAdded }
        assertEquals(listOf(SpeakerType.CAST to null), picked.map { it.type to it.routeInfo })
        assertFalse(sheet.isAdded)

        val cast = AppSession.koin.get<CastController>()
        val button = ColorableMediaRouteButton(main)
        cast.setMediaRouteButton(button, 0, 1)
        button.performClick()
        AppSession.until(1000) { false }
        assertFalse(cast.isConnected)
    }

    companion object {
        private lateinit var backend: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { backend = Backend.start() }
        @JvmStatic @AfterClass fun stopBackend() = backend.stop()
    }
}
