/*
 * Builds an AudioShowDto from an AudioShowEntity. Seasons, advertisement, external URL and
 * sub-typology go to the constructor. fillCommonFields then runs on the new object, and the
 * entity's label, description, images and related audios are set after it.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.AudioShowEntity
import com.sydarix.qub.common.media.dto.AudioShowDto

fun AudioShowEntity.toAudioShowDto(extraData: ExtraData): AudioShowDto {
    // A null id becomes an empty string, and that is the parent id passed down when mapping
    // seasons.
    val id = this.id?.toString() ?: ""
    return AudioShowDto(seasons = seasons?.toContentListDto(id, extraData),
        advertisement = advertisement?.toContentListDto(),
        externalUrl = externalUrl,
        subTypology = subTypology?.value).apply {
        // This runs first, so the label, description and extraData assigned below replace any
        // values it set.
        this@toAudioShowDto.fillCommonFields(this, extraData)
        setLabel(name ?: "")
        next = this@toAudioShowDto.next
        this.extraData = extraData
        setDescription(this@toAudioShowDto.description)
        mainImages = image?.toRatioImages()
        associatedEntities = relatedAudios?.associatedEntities?.let {
            // Related audios receive the raw id, which stays null when id is null, while seasons
            // receive "".
            it.toContentListDtos(this@toAudioShowDto.id?.toString(), extraData)
        } ?: emptyList()
    }
}
