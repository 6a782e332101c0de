@file:Generated2

package app.content.mapping2

import annotation.Generated2
import com.sydarix.pfu.content_delivery_service.v1.model.VideoPresentationEntity
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoSubTypologyEnum

internal fun VideoPresentationEntity.toVideoDto(): VideoDto =
    VideoDto(
        episodeNumber = episodeNumber?.toString(),
        fileId = url,
        externalUrl = this.externalUrl,
        uniqueId = referenceId ?: "",
        duration = durationMillis ?: 0,
        offlineEnabled = offlineEnabled ?: false,
        description = "",
        // Missing or unrecognised sub-typologies fall back to UNKNOWN
        subTypology = try {
            enumValueOf<VideoSubTypologyEnum>(subTypology?.name ?: "")
        } catch (e: IllegalArgumentException) {
            null
        } ?: VideoSubTypologyEnum.UNKNOWN
    ).also { dto ->
        fillPresentationContent(from = this, to = dto)
        // Assigned after fillPresentationContent, so this entity's description is the final value
        // and replaces the empty placeholder passed to the constructor.
        dto.description = description
    }
