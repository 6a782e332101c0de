/*
 * Maps a VideoPresentationEntity to a VideoDto. A null progress, duration, reference id or offline
 * flag defaults to zero, empty or false, and the shared fields and description are then copied.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.VideoPresentationEntity
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoSubTypologyEnum

fun VideoPresentationEntity.toVideoDto(
    extraData: ExtraData?
): VideoDto {
    val progress = progress ?: 0.0
    val referenceId = referenceId ?: ""
    val durationMillis = durationMillis ?: 0L
    val subTypology = subTypology?.name ?: ""
    // The sub-typology name is matched against VideoSubTypologyEnum; a null sub-typology becomes
    // an empty name, which, like any unknown name, ends up as UNKNOWN.
    val subTypologyEnum = try {
        VideoSubTypologyEnum.valueOf(subTypology)
    } catch (iae: IllegalArgumentException) {
        null
    } ?: VideoSubTypologyEnum.UNKNOWN
    val offlineEnabled = this.offlineEnabled ?: false
    return VideoDto(
        episodeNumber = episodeNumber?.toString(),
        referenceId = referenceId,
        duration = durationMillis,
        subTypologyEnum = subTypologyEnum,
        url = url,
        externalUrl = externalUrl,
        offlineEnabled = offlineEnabled
    ).apply {
        this@toVideoDto.copyCommonFields(this, extraData)
        setDescription(this@toVideoDto.description)
        // Progress is assigned inside apply, after the common fields have been copied.
        this.progress = progress
    }
}
