package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.AudioStreamPresentationEntity
import com.sydarix.qub.common.media.dto.AudioStreamDto

fun AudioStreamPresentationEntity.toAudioStreamDto(extraData: ExtraData?): AudioStreamDto {
    // Unlike the entity mapper, secondaryLabel comes from the source here and no schedules are
    // mapped.
    return AudioStreamDto(
        secondaryLabel = secondaryLabel ?: "",
        stationName = stationName ?: "",
        broadcasterKey = broadcasterKey ?: "",
        mount = mount ?: "").apply {
        copyCommonFields(this@toAudioStreamDto, this, extraData)
    }
}
