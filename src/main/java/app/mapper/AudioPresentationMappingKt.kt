package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.AudioPresentationEntity
import com.sydarix.qub.common.media.dto.AudioDto

fun AudioPresentationEntity.toAudioDto(
    extraData: ExtraData?
): AudioDto {
    val durationMillis = durationMillis ?: 0L
    // The secondary label serves as the show name; null strings become empty and a null
    // duration zero.
    val secondaryLabel = secondaryLabel ?: ""
    val fileUrl = fileUrl ?: ""
    val subTypology = subTypology?.name ?: ""
    return AudioDto(
        showName = secondaryLabel,
        fileUrl = fileUrl,
        duration = durationMillis,
        subTypology = subTypology,
        externalUrl = externalUrl
    ).apply {
        this@toAudioDto.copyCommonFields(this, extraData)
    }
}

/**
 * Every item receives the same context.
 */
fun List<AudioPresentationEntity>.toAudioDtos(
    extraData: ExtraData?
): List<AudioDto> {
    return map { it.toAudioDto(extraData) }
}
