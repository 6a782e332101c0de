package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.VideoStreamPresentationEntity
import com.sydarix.qub.common.media.dto.VideoStreamDto

fun VideoStreamPresentationEntity.toVideoStreamDto(
    extraData: ExtraData?
): VideoStreamDto {
    // channelSource fills both epgId and radioId; main images come only from the showcase image.
    return VideoStreamDto(
        epgId = channelSource,
        radioId = channelSource,
        mainImages = this.showCaseImage?.toRatioImages(),
        schedule = this.schedule?.toChannelScheduleContents()
    ).apply {
        copyCommonFields(this@toVideoStreamDto, this, extraData)
    }
}
