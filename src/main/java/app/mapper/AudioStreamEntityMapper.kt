package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.AudioStreamEntity
import com.sydarix.qub.common.media.dto.AudioStreamDto

fun AudioStreamEntity.toAudioStreamDto(extraData: ExtraData): AudioStreamDto {
    // showName is always empty here, and missing strings and schedules become empty, never
    // null.
    return AudioStreamDto(
        showName = "",
        stationName = stationName ?: "",
        broadcasterKey = broadcasterKey ?: "",
        mount = mount ?: "",
        audioShowRadioSchedules = audioShowRadioSchedules?.toAudioShowRadioScheduleDtoList(extraData) ?: emptyList()
    ).apply {
        this@toAudioStreamDto.populateContent(this, extraData)
        mainImages = image?.toRatioImages()
    }
}
