/*
 * Maps a progression body to a DTO with UNKNOWN typology; a null content id becomes an empty id,
 * and progress is converted to Double.
 */
package app.mapping

import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.progression.ProgressionBody
import com.sydarix.qub.common.progression.dto.ProgressionDto

fun ProgressionBody.toProgressionDto(): ProgressionDto {
    return ProgressionDto(typology = TypologyEnum.UNKNOWN).apply {
        id = this@toProgressionDto.contentId ?: ""
        progress = this@toProgressionDto.progress?.toDouble()
    }
}
