/*
 * Converts an AudioEntity to an AudioDto: a null duration becomes zero and null strings become
 * empty, and the audio show is mapped with the same ExtraData.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.AudioEntity
import com.sydarix.qub.common.media.dto.AudioDto

fun AudioEntity.toAudioDto(
    extraData: ExtraData
): AudioDto {
    val durationMillis = durationMillis ?: 0L
    // The show name comes from the audio show's name, empty when there is no show.
    val episode = audioShow?.name ?: ""
    val fileUrl = fileUrl ?: ""
    val subTypology = subTypology?.name ?: ""
    val audioShow = audioShow?.toAudioShowDto(extraData)
    return AudioDto(
        showName = episode,
        fileUrl = fileUrl,
        duration = durationMillis,
        subTypology = subTypology,
        externalUrl = externalUrl,
        audioShowDto = audioShow
    ).apply {
        // The shared content fields, the description and the images are filled in after
        // construction.
        this@toAudioDto.populateContent(this, extraData)
        setDescription(this@toAudioDto.description)
        // Null when the entity has no image; otherwise the main image comes first, followed by its
        // crops.
        mainImages = this@toAudioDto.image?.toRatioImages()
    }
}
