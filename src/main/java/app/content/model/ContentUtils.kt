/*
 * Stateless helpers that check for a playable track, compute the elapsed percentage between two
 * dates, and convert a source reference to content.
 */
package app.content.model

import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.SourceReferenceDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import java.util.Date
import kotlin.math.round

fun hasStreamableTrack(tracks: List<MediaItem>?): Boolean {
    // Elvis binds tighter than &&, so a null or empty list gives false before the search runs.
    // Otherwise the result is true if any item is streamable.
    return tracks?.size?.let { it > 0 } ?: false && tracks?.indexOfFirst { it.streamable } != -1
}

fun calculateProgress(startDate: Date?, endDate: Date?, currentDate: Date): Int {
    return if (startDate != null && endDate != null) {
        val startMillis = startDate.time
        val endMillis = endDate.time
        val currentMillis = currentDate.time
        val elapsed = currentMillis - startMillis
        val duration = endMillis - startMillis

        // The result is not clamped: start 0, end 200 and current 50 ms give 25, while times
        // outside the range give values below 0 or above 100.
        val progress = (elapsed.toFloat() / duration.toFloat()) * 100
        round(progress).toInt()
    } else -1
}

fun SourceReferenceDto.toContentDto(): ContentDto? {
    if (this.typology != TypologyEnum.FEED) {
        // FIXME implement realisation only if Typology is supported (throw an exception may be to enhance code quality)
        return null
    }

    // Only FEED references are converted, copying id and slug and using the name as the label.
    return FeedDto().also {
        it.id = this.id
        it.setSlug(this.slug)
        it.setLabel(this.name)
    }
}
