/*
 * A Robolectric test, run with the clock-driven audio track so that streams play in real time. It
 * opens the Live category, reads the programme on air from a channel card and taps it, then waits
 * for the channel page's player to play. From the player's controls it opens the schedule page,
 * which must load the backend's schedule address. It also checks the schedule service for a
 * three-day window. Back on the live page, Catch-up must list the channel's last ended programme
 * and not the home feed's content.
 */
package jobs

import android.view.View
import api.content.ScheduleApi
import com.videotron.clubillico.R
import kotlinx.coroutines.runBlocking
import media.video.VideoStreamFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import player2.JWVideoPlayerFragment
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/** Job 14: the live page (channel now on air, radio), a channel's page playing its stream, the schedule, the catch-up page and the schedule service. */
@Config(shadows = [DeviceAudioTrack::class])
class LiveJobTest : PagesJob() {
    @Test
    fun liveScheduleAndCatchUp() {
        screen.home()
        screen.tab(R.id.categoryFragment)
        screen.tap("Live")
        val live = screen.waitFor("Coast FM")
        // The pattern matches a time range such as "20 h 00 - 21 h 30", which shows that a
        // programme is on air.
        assertTrue("the channel shows the programme on air: $live", Regex("\\d+ h \\d+ - \\d+ h \\d+").containsMatchIn(live) && "Coast FM" in live)
        // A tap on the channel (its card shows the programme on air) opens its page, where its stream plays in the live player.
        val onAir = live.lines().let { it[it.indexOfFirst { line -> Regex("\\d+ h \\d+ - \\d+ h \\d+").containsMatchIn(line) } - 1] }.substringAfter(": ")
        assertTrue(live, AppSession.click(host.top.window.decorView, onAir))
        host.settle(15_000)
        assertEquals("videoStreamFragment", host.destination())
        val page = screen.navHost.childFragmentManager.fragments.single { it is VideoStreamFragment }
        // The channel page holds exactly one child fragment, the player, so `single()` also checks
        // that no other fragment is there.
        val player = page.childFragmentManager.fragments.single() as JWVideoPlayerFragment
        host.loop(20_000) { player.player.isPlaying() }
        assertTrue(host.describe(), player.player.isPlaying())
        // The player's controls, brought up, open the schedule.
        host.top.findViewById<View>(R.id.focusHolder).performClick()
        host.top.findViewById<View>(R.id.scheduler).performClick()
        host.settle(15_000)
        assertEquals("scheduleFragment", host.destination())
        // `orEmpty` turns a missing web address into an empty text, so the check fails instead of
        // throwing.
        assertTrue(screen.webUrl().orEmpty(), screen.webUrl().orEmpty().startsWith(backend.baseUrl + "web/schedule"))

        val today = LocalDate.now()
        // The window runs from yesterday to tomorrow as ISO dates, so the day's programmes are all
        // inside it.
        val schedule = runBlocking { GlobalContext.get().get<ScheduleApi>().getChannelSchedule(today.minusDays(1).toString(), today.plusDays(1).toString()) }.body()!!
        val north = schedule.items.single { it.tvChannel == "North Coast TV" }
        // At least six programmes are required, each ending after it starts and each with a series
        // title, which the catch-up label falls back on.
        assertTrue(north.items.size >= 6 && north.items.all { it.dateStart < it.dateEnd && it.serieTitle != null })
        // Back on the live page, its Catch-up section lists what the channel aired and has ended (the last one), not the home feed.
        repeat(2) { host.top.onBackPressed(); host.settle(15_000) }
        screen.touch("Catch-up")
        host.settle(15_000)
        assertEquals("catchUpFragment", host.destination())
        // The last programme that ended before now, in Montreal time, is expected in Catch-up; its
        // episode title is used when present, otherwise the series title.
        val aired = north.items.last { LocalDateTime.parse(it.dateEnd) < LocalDateTime.now(ZoneId.of("America/Montreal")) }.let { it.episodeTitle ?: it.serieTitle!! }
        val catchUp = screen.waitFor(aired)
        assertTrue(catchUp, aired in catchUp)
        // "Night Shift Stories" belongs to the home feed, so its absence shows that Catch-up lists
        // only aired programmes.
        assertFalse(catchUp, "Night Shift Stories" in catchUp)
    }
}
