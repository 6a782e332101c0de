/*
 * Maps service entities to content DTOs and wraps those DTOs in content lists for display.
 * toContentDto picks the converter by the entity's runtime type. The two list functions keep only
 * BaseEntity elements and map each one on its own: a failure is logged and the element is dropped
 * without stopping the rest. toContentDtos then links instant-story siblings across the whole
 * result. toContentListDtos inserts advertisement lists around each item and, when any list holds
 * a radio block, gives every list small titles and shows all of its content.
 */
package app.mapper

import android.util.Log
import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.Advertisement
import com.sydarix.pfu.mobile.service.v2.model.AudioEntity
import com.sydarix.pfu.mobile.service.v2.model.AudioSeasonEntity
import com.sydarix.pfu.mobile.service.v2.model.AudioShowEntity
import com.sydarix.pfu.mobile.service.v2.model.AudioStreamEntity
import com.sydarix.pfu.mobile.service.v2.model.BaseEntity
import com.sydarix.pfu.mobile.service.v2.model.ChannelEntity
import com.sydarix.pfu.mobile.service.v2.model.ContainerEntity
import com.sydarix.pfu.mobile.service.v2.model.ContestEntity
import com.sydarix.pfu.mobile.service.v2.model.CustomPageEntity
import com.sydarix.pfu.mobile.service.v2.model.Entity
import com.sydarix.pfu.mobile.service.v2.model.FeedEntity
import com.sydarix.pfu.mobile.service.v2.model.TelneVexEntity
import com.sydarix.pfu.mobile.service.v2.model.MenuEntity
import com.sydarix.pfu.mobile.service.v2.model.PageEntity
import com.sydarix.pfu.mobile.service.v2.model.RadioBlockEntity
import com.sydarix.pfu.mobile.service.v2.model.ReferenceEntity
import com.sydarix.pfu.mobile.service.v2.model.StoryEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoParentEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoSeasonEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoShowEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoStreamEntity
import com.sydarix.qub.common.media.dto.TelneVexDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import content.type.isSupportedContent

/**
 * Wraps a single DTO in a one-item list, or returns null when the DTO can be neither multi-column
 * nor supported. A null result is dropped by toContentListDtos.
 */
private fun toContentList(
    safeContentDto: ContentDto,
    sourceContentId: String?,
    baseEntity: BaseEntity,
    extraData: ExtraData?
): ContentListDto? {
    return when {
        // The multi-column check comes first, so a DTO that is both multi-column and supported
        // becomes MULTI_COLUMN. A null source id or slug becomes an empty string.
        safeContentDto.isMultiColumn -> {
            ContentListDto(
                listOf(safeContentDto),
                ContentListTypeEnum.MULTI_COLUMN,
                parentAlias = sourceContentId ?: "",
                extraData = extraData,
                typology = safeContentDto.typology
            ).apply {
                setSlug(baseEntity.slug ?: "")
                // The multi-column list takes the DTO's label as its title, while the standalone
                // branch below blanks the title.
                setLabel(safeContentDto.label)
            }
        }

        isSupportedContent(safeContentDto) -> {
            ContentListDto(
                listOf(safeContentDto),
                ContentListTypeEnum.STANDALONE,
                parentAlias = sourceContentId ?: "",
                extraData = extraData,
                typology = safeContentDto.typology
            ).apply {
                setSlug(baseEntity.slug ?: "")
                setLabel("")
            }
        }

        else -> {
            null
        }
    }
}

/**
 * The DTOs are changed in place, and each sibling list also includes that story's own slug. With
 * stories s1 and s2, both get [s1, s2].
 */
private fun linkTelneVexSiblings(contentDtoList: List<ContentDto>): List<ContentDto> {
    // Gives every instant story the slugs of all instant stories in the list

    contentDtoList
        .filterIsInstance<TelneVexDto>()
        .forEach { telneVexDto ->
            telneVexDto.siblingsSlugList = contentDtoList
                .filterIsInstance<TelneVexDto>()
                .map {
                    it.slug
                }

        }


    // This is the same list instance that was passed in, so toContentDtos can ignore the return
    // value.
    return contentDtoList
}

/**
 * A DTO that is already a list is not wrapped again. It is copied with the new parent alias and
 * extra data, which may be null here rather than an empty string, and withBase is then applied
 * with the original as its argument.
 */
private fun toContentListDto(
    contentDto: ContentDto,
    sourceContentId: String?,
    baseEntity: BaseEntity,
    extraData: ExtraData?
): ContentListDto? {
    return if (contentDto is ContentListDto) {
        contentDto.copy(
            parentAlias = sourceContentId,
            extraData = extraData,
        ).withBase(contentDto)
    } else {
        toContentList(contentDto, sourceContentId, baseEntity, extraData)
    }
}

fun Entity.populateContent(contentDto: ContentDto, extraData: ExtraData?) {
    // extraData is assigned after fillCommonFields, so the value passed here is the one the DTO
    // keeps. A missing name or SEO title becomes an empty string.
    this.fillCommonFields(contentDto, extraData)
    contentDto.setLabel(this.name ?: "")
    contentDto.setSeoTitle(this.metadata?.seoTitle ?: "")
    contentDto.next = this.next

    contentDto.extraData = extraData

    // Associated entities become content lists whose parent alias is this entity's id. A null
    // extraData is replaced with an empty ExtraData because toContentListDtos requires one, and
    // null associations give an empty list.
    contentDto.associatedEntities =
        this.associatedEntities?.toContentListDtos(this.id?.toString(), extraData ?: ExtraData())
            .orEmpty()
}

private fun List<ContentListDto>.containsRadioBlock(): Boolean {
    return any { it.hasRadioBlock() }
}

fun Entity.toContentDto(extraData: ExtraData?): ContentDto? {
    // When no extra data is given, one is built from this entity's source and slug.
    val resolvedExtraData = extraData ?: ExtraData(this.source, this.slug)
    // Branches are tested from the top, so a type that matches several branches is mapped by the
    // first one. Any unlisted type gives null.
    return when (this) {
        is VideoEntity -> this.toContentDto(resolvedExtraData)
        is VideoParentEntity -> this.toVideoParentDto(resolvedExtraData)
        is VideoShowEntity -> this.toVideoShowDto(resolvedExtraData)
        is VideoSeasonEntity -> this.toVideoSeasonDto(resolvedExtraData)
        is VideoStreamEntity -> this.toVideoStreamDto(resolvedExtraData)
        is FeedEntity -> this.toFeedDto(resolvedExtraData)
        is ContainerEntity -> this.toContentListDto(extraData = resolvedExtraData)
        is ChannelEntity -> this.toChannelDetailsDto(resolvedExtraData)
        is PageEntity -> this.toPageDto(resolvedExtraData)
        is StoryEntity -> this.toStoryDto(resolvedExtraData)
        is AudioEntity -> this.toAudioDto(resolvedExtraData)
        is AudioShowEntity -> this.toAudioShowDto(resolvedExtraData)
        is AudioSeasonEntity -> this.toAudioSeasonDto(resolvedExtraData)
        is AudioStreamEntity -> this.toAudioStreamDto(resolvedExtraData)
        is RadioBlockEntity -> this.toRadioBlockDto(resolvedExtraData)
        is TelneVexEntity -> this.toTelneVexDto(resolvedExtraData)
        is CustomPageEntity -> this.toCustomPageDto(resolvedExtraData)
        is MenuEntity -> this.toMenuDto(resolvedExtraData)
        is ContestEntity -> this.toContestDto(resolvedExtraData)
        else -> null
    }
}

fun List<ReferenceEntity>.toContentDtos(
    extraData: ExtraData? = null,
    containerSlug: String? = null
): List<ContentDto> {
    val contentDtos: MutableList<ContentDto> = emptyList<ContentDto>().toMutableList()
    // Elements that are not BaseEntity are skipped. A null mapping result is also skipped, and
    // every kept DTO gets the container slug.
    this.filterIsInstance<BaseEntity>()
        .forEach {
            try {
                val baseDto = it.toContentDtoByType(extraData)
                baseDto?.let { contentDto ->
                    contentDto.setContainerSlug(containerSlug)
                    contentDtos.add(contentDto)
                }
            } catch (exception: Exception) {
                // The exception is caught per element, so one bad entity only removes itself from
                // the result.
                Log.e(
                    "EntityMapper",
                    "An error occurred mapping a Content from a ContentList: $exception"
                )
            }
        }
    // Siblings are linked only after every element has been mapped, so each story sees all instant
    // stories in the final list.
    linkTelneVexSiblings(contentDtos)
    return contentDtos
}

fun List<ReferenceEntity>.toContentListDtos(
    sourceContentId: String? = null, extraData: ExtraData
): List<ContentListDto> {
    val contentListDtos: MutableList<ContentListDto> = emptyList<ContentListDto>().toMutableList()
    this.filterIsInstance<BaseEntity>()
        .forEach {
            try {
                val advertisement = it.advertisement
                val baseDto = it.toContentDtoByType(extraData

                )

                baseDto?.let { contentDto ->
                    val contentList =
                        toContentListDto(contentDto, sourceContentId, it, extraData
                        )

                    // The advertisement is added only when the content itself produced a list. For
                    // entity A with a BEFORE ad, followed by entity B with no ad, the result is
                    // [adA, A, B].
                    contentList?.let { contentListWithAd ->
                        if (advertisement != null && advertisement.position == Advertisement.PositionEnum.BEFORE) {
                            contentListDtos.add(advertisement.toContentListDto())

                        }
                        contentListDtos.add(contentListWithAd)
                        if (advertisement != null && advertisement.position == Advertisement.PositionEnum.AFTER) {
                            contentListDtos.add(advertisement.toContentListDto())
                        }

                    }
                }
            } catch (exception: Exception) {
                Log.e(
                    "EntityMapper",
                    "An error occurred mapping a Content from a ContentList: $exception"
                )
            }
        }
    // The check runs on the finished list, so one radio block anywhere sets both flags on every
    // list, advertisement lists included.
    contentListDtos.apply {

        if (containsRadioBlock()) {

            forEach {
                it.useSmallTitle = true
                it.showAllContent = true
            }
        }
    }
   return contentListDtos

}
