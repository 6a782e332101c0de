package jobs

import api.content.ScheduleApi
import com.sydarix.qub.toolbox.navigation.ItemType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import java.time.LocalDate

/** Job 14: the live page (channel now on air, radio), the schedule, the catch-up page and the schedule service. */
class LiveJobTest : PagesJob() {
    @Test
    fun liveScheduleAndCatchUp() {
        screen.home()
        screen.open(ItemType.Page, "lives", "Live")
        val live = screen.waitFor("Coast FM")
        assertTrue("the channel shows the programme on air: $live", Regex("\\d+ h \\d+ - \\d+ h \\d+").containsMatchIn(live) && "Coast FM" in live)
        screen.open(ItemType.Link, id = "HORAIRE", title = "Schedule")
        assertEquals("scheduleFragment", host.destination())
        assertTrue(screen.webUrl().orEmpty(), screen.webUrl().orEmpty().startsWith(backend.baseUrl + "web/schedule"))
        screen.open(ItemType.Link, id = "RATTRAPAGE")
        assertEquals("catchUpFragment", host.destination())
        val catchUp = screen.waitFor("The Long Winter")
        assertTrue(catchUp, "The Long Winter" in catchUp)
        val today = LocalDate.now()
        val schedule = runBlocking { GlobalContext.get().get<ScheduleApi>().getChannelSchedule(today.toString(), today.plusDays(1).toString()) }.body()!!
        val north = schedule.items.single { it.tvChannel == "North Coast TV" }
        assertTrue(north.items.size >= 6 && north.items.all { it.dateStart < it.dateEnd && it.serieTitle != null })
    }
}
