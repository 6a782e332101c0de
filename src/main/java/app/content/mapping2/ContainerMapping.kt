/*
 * Builds a content list DTO from a container entity. The sub-type is narrowed to a name
 * ContentListTypeEnum can parse, and nested entities become content DTOs through EntityMapper.
 * Nullable flags and strings are replaced with false or empty defaults before the identity fields
 * are set in the apply block.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.ContainerEntity
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum

// Sub-types without a matching list type fall back to STANDARD.
private fun subTypeName(containerEntity: ContainerEntity): String {
    // A null sub-type also gives STANDARD, so the valueOf call in toContentList only ever receives
    // one of these six names.
    return when (containerEntity.subType?.name) {
        "MOSAIC", "DYNAMIC_LIST", "HERO", "LIST", "COMBO" -> containerEntity.subType.name
        else -> "STANDARD"
    }
}

/**
 * sourceContentId becomes parentAlias, and an omitted or null value leaves it empty. The
 * presentation format is matched to PresentationFormatEnum by constant name and stays null when no
 * constant matches.
 */
fun ContainerEntity.toContentList(sourceContentId: String? = null): ContentListDto {
    val containerEntity = this
    val container = ContentListDto(
        contents = containerEntity.associatedEntities?.let { EntityMapper.toContentDtoList(it, containerEntity.slug) } ?: listOf(),
        contentListType = ContentListTypeEnum.valueOf(subTypeName(containerEntity)),
        alias = "",
        parentAlias = sourceContentId ?: "",
        isLazyLoad = containerEntity.lazyFetch ?: false,
        isSeeMore = containerEntity.useLinkedContentAsSource ?: false,
        isProgress = containerEntity.mainConfigurationType == ContainerEntity.MainConfigurationTypeEnum.PROGRESSION,
        mosaicRows = containerEntity.mosaicRows?.toMosaicRowsDto(),
        presentationFormatEnum = containerEntity.presentationFormat?.let { PresentationFormatEnum.values().find { pf -> pf.name == it.name } },
        typology = containerEntity.typology?.toTypologyEnum() ?: TypologyEnum.UNKNOWN,
        linkedContentDto = containerEntity.linkedContentEntity?.toPresentationDto(),
        containerDescription = containerEntity.description ?: "",
        useBackground = containerEntity.useBackground ?: false,
        resolveWithParentId = containerEntity.resolveWithParentId ?: false,
        personalize = containerEntity.personalized ?: false,
    ).apply {
        // A null id gives an empty string rather than null.
        id = containerEntity.id?.toString() ?: ""
        setLabel(containerEntity.name ?: "")
        setSlug(containerEntity.slug ?: "")
        next = containerEntity.next
        owner = containerEntity.owner.toContentOwnerEnum()
        setIsContinuousListeningEnabled(containerEntity.isContinuousListeningEnabled)
    }
    return container
}
