/*
 * Converts radio-schedule presentation entities to DTOs, one at a time or as a list. Start and end
 * instants become epoch milliseconds, and the shared fields are copied onto each DTO.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.AudioShowRadioSchedulePresentationEntity
import com.sydarix.qub.common.media.dto.AudioShowRadioScheduleDto

fun AudioShowRadioSchedulePresentationEntity.toAudioShowRadioScheduleDto(extraData: ExtraData?): AudioShowRadioScheduleDto {
    // A missing date becomes 0L. For example, an entity with only an end date yields a start of 0
    // and an end in millis.
    return AudioShowRadioScheduleDto(
        startDate?.toEpochMilli() ?: 0L, endDate?.toEpochMilli() ?: 0L).apply {
        this@toAudioShowRadioScheduleDto.copyCommonFields(this, extraData)
    }
}

/**
 * Each call returns a new mutable list, and an empty input gives an empty list.
 */
fun List<AudioShowRadioSchedulePresentationEntity>.toAudioShowRadioScheduleDtoList(extraData: ExtraData?): List<AudioShowRadioScheduleDto> =
    mapTo(mutableListOf()) { it.toAudioShowRadioScheduleDto(extraData) }
