/*
 * Maps a video show entity to a VideoParentDto with a name-matched sub-typology, optional
 * show-case ratio images and the external url, then fills the shared presentation fields.
 */
@file:Generated2

package app.content.mapping2

import markers.Generated2
import com.sydarix.pfu.content_delivery_service.v1.model.VideoShowPresentationEntity
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoParentSubTypologyEnum

internal fun VideoShowPresentationEntity.toVideoParentDto(): VideoParentDto =
    VideoParentDto(
        // Missing or unrecognised sub-typologies fall back to UNKNOWN
        subTypology = try {
            // A null sub-typology is passed as an empty name, which throws and is caught.
            enumValueOf<VideoParentSubTypologyEnum>(subTypology?.name ?: "")
        } catch (e: IllegalArgumentException) {
            null
        } ?: VideoParentSubTypologyEnum.UNKNOWN,
        showCaseImage = showCaseImage?.toRatioImageDtos(),
        externalUrl = externalUrl
    ).also { dto ->
        fillPresentationContent(dto)
    }
