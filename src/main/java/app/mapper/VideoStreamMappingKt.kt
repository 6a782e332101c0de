package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.VideoStreamPresentationEntity
import com.sydarix.qub.common.media.dto.VideoStreamDto

fun VideoStreamPresentationEntity.toVideoStreamDto(
    extraData: ExtraData?
): VideoStreamDto {
    // channelSource fills both channel and channelSource; showcase images come from the showcase image.
    return VideoStreamDto(
        channel = channelSource,
        channelSource = channelSource,
        showCaseImages = this.showCaseImage?.toRatioImages(),
        scheduleItems = this.schedule?.toChannelScheduleContents()
    ).apply {
        this@toVideoStreamDto.copyCommonFields(this, extraData)
    }
}
