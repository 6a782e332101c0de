/*
 * Converts a TV channel schedule into a list of schedule content DTOs, one per entry and in the
 * same order. Each entry's start and end times are read as wall-clock times in the
 * America/Montreal zone and stored as java.util.Date instants. Series images and the source logo
 * are converted only when present and stay null otherwise.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.TvChannelSchedule
import com.sydarix.pfu.mobile.service.v2.model.TvChannelScheduleEntry
import com.sydarix.qub.common.media.dto.cds.ChannelScheduleContentDto
import org.threeten.bp.ZoneId
import java.util.Date

fun TvChannelScheduleEntry.toChannelScheduleContent(): ChannelScheduleContentDto {
    return ChannelScheduleContentDto(
        webLive = webLive,
        dateStart = Date(
            dateStart.atZone(ZoneId.of("America/Montreal")).toInstant().toEpochMilli()
        ),
        dateEnd = Date(
            dateEnd.atZone(ZoneId.of("America/Montreal")).toInstant().toEpochMilli()
        ),
        episodeTitle = episodeTitle,
        episodeNumber = episodeNumber,
        seasonNumber = seasonNumber,
        serieTitle = serieTitle,
        seriesSlug = seriesSlug,
        seriesImage = seriesImage?.toRatioImages(),
        seriesSourceLogo = seriesSourceLogo?.toRatioImage(),
        genres = genres,
    )
}

fun TvChannelSchedule.toChannelScheduleContents(): List<ChannelScheduleContentDto> {
    return items.map { tvChannelScheduleEntry ->
        tvChannelScheduleEntry.toChannelScheduleContent()
    }
}
