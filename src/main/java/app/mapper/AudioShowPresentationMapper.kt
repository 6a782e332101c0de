/*
 * Maps a presentation entity to an AudioShowDto that carries only the external URL, then copies
 * the shared fields.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.AudioShowPresentationEntity
import com.sydarix.qub.common.media.dto.AudioShowDto

fun AudioShowPresentationEntity.toAudioShowDto(extraData: ExtraData?): AudioShowDto {
    return AudioShowDto(externalUrl = externalUrl).apply {
        this@toAudioShowDto.copyCommonFields(this, extraData)
    }
}
