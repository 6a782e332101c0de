package app.content.mapping2

import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.pfu.content_delivery_service.v1.model.VideoStreamPresentationEntity

/**
 * channelSource feeds both sourceType and source. Images and schedule stay null when absent on the
 * entity.
 */
internal fun VideoStreamPresentationEntity.toVideoStreamDto(): VideoStreamDto =
    VideoStreamDto(
        sourceType = this.channelSource,
        source = this.channelSource,
        mainImages = this.showCaseImage?.toRatioImageDtos(),
        schedule = this.schedule?.toScheduleContentDtos()
    ).also { dto ->
        fillPresentationContent(from = this, to = dto)
    }
