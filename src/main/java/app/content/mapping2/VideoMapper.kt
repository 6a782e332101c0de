/*
 * Maps a video presentation entity to a VideoDto with defaults for a missing reference id,
 * duration and offline flag, and resolves the sub-typology by name; it then fills the shared
 * presentation fields and sets the description last.
 */
@file:Generated2

package app.content.mapping2

import markers.Generated2
import com.sydarix.pfu.content_delivery_service.v1.model.VideoPresentationEntity
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoSubTypologyEnum

internal fun VideoPresentationEntity.toVideoDto(): VideoDto =
    VideoDto(
        episodeNumber = episodeNumber?.toString(),
        url = url,
        externalUrl = this.externalUrl,
        referenceId = referenceId ?: "",
        duration = durationMillis ?: 0,
        offlineEnabled = offlineEnabled ?: false,
        // Missing or unrecognised sub-typologies fall back to UNKNOWN
        subTypologyEnum = try {
            // A missing sub-typology becomes an empty name, which enumValueOf rejects, so it also
            // ends in the catch.
            enumValueOf<VideoSubTypologyEnum>(subTypology?.name ?: "")
        } catch (e: IllegalArgumentException) {
            null
        } ?: VideoSubTypologyEnum.UNKNOWN
    ).also { dto ->
        fillPresentationContent(dto)
        // Assigned after fillPresentationContent, so this entity's description is the final value.
        dto.setDescription(description)
    }
