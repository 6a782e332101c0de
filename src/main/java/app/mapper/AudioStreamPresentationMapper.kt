package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.AudioStreamPresentationEntity
import com.sydarix.qub.common.media.dto.AudioStreamDto

fun AudioStreamPresentationEntity.toAudioStreamDto(extraData: ExtraData?): AudioStreamDto {
    // Unlike the entity mapper, showName comes from the secondary label here and no schedules are
    // mapped.
    return AudioStreamDto(
        showName = secondaryLabel ?: "",
        stationName = stationName ?: "",
        broadcasterKey = broadcasterKey ?: "",
        mount = mount ?: "").apply {
        this@toAudioStreamDto.copyCommonFields(this, extraData)
    }
}
