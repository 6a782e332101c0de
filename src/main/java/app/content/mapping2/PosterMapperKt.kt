/*
 * Maps a poster presentation entity to a PosterDto and maps its linked presentation entity
 * recursively through the presentation dispatcher.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.PosterPresentationEntity
import com.sydarix.qub.common.media.dto.PosterDto
import app.time2.asMsNullable

fun PosterPresentationEntity.toPosterDto(): PosterDto =
    PosterDto(subTitle, if (callToActionEnabled) callToActionText else null, linkedPresentationEntity?.toPresentationDto(), asMsNullable(lastUpdateDate?.epochSecond)).also {
        fillPresentationContent(it)
    }
