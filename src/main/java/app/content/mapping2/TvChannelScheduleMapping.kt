/*
 * Turns a TV channel schedule into schedule content DTOs, one per entry and in entry order,
 * converting each entry's local start and end times to Date values.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.TvChannelSchedule
import com.sydarix.pfu.content_delivery_service.v1.model.TvChannelScheduleEntry
import com.sydarix.qub.common.media.dto.cds.ChannelScheduleContentDto
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.Date

// Start and end times are resolved in the Montreal time zone before conversion to epoch millis.
fun TvChannelScheduleEntry.toScheduleContentDto(): ChannelScheduleContentDto {
    val source = this
    // ZonedDateTime.of pairs the local start and end with the zone; a time inside a daylight
    // saving gap moves forward by the gap length, and one in an overlap takes the earlier offset.
    return ChannelScheduleContentDto(
        webLive = source.webLive,
        dateStart = ZonedDateTime.of(source.dateStart, ZoneId.of("America/Montreal")).toInstant().toEpochMilli().let { Date(it) },
        dateEnd = ZonedDateTime.of(source.dateEnd, ZoneId.of("America/Montreal")).toInstant().toEpochMilli().let { Date(it) },
        episodeTitle = source.episodeTitle,
        episodeNumber = source.episodeNumber,
        seasonNumber = source.seasonNumber,
        serieTitle = source.serieTitle,
        seriesSlug = source.seriesSlug,
        seriesImage = source.seriesImage?.toRatioImageDtos(),
        seriesSourceLogo = source.seriesSourceLogo?.toRatioImageDto(),
        genres = source.genres,
    )
}

fun TvChannelSchedule.toScheduleContentDtos(): MutableList<ChannelScheduleContentDto> {
    // The result list is presized to the entry count and stays mutable for callers.
    return items.mapTo(ArrayList(items.size)) { it.toScheduleContentDto() }
}
