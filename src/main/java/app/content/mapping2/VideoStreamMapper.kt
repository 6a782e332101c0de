package app.content.mapping2

import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.pfu.content_delivery_service.v1.model.VideoStreamPresentationEntity

/**
 * Show-case images and schedule stay null when absent on the entity.
 */
internal fun VideoStreamPresentationEntity.toVideoStreamDto(): VideoStreamDto =
    VideoStreamDto(
        channelSource = this.channelSource,
        showCaseImages = this.showCaseImage?.toRatioImageDtos(),
        scheduleItems = this.schedule?.toScheduleContentDtos()
    ).also { dto ->
        fillPresentationContent(dto)
    }
