/*
 * Converts content-delivery entities into the media library's ContentDto tree. toContentDto picks
 * a converter by concrete entity type: video kinds go to VideoDtoMapper, the rest to extension
 * converters. populateContent fills the fields all kinds share and maps associated entities
 * through toContentListDtos. The video mappers call back into those list methods, so nested entity
 * graphs are mapped recursively. The list methods skip references that are not BaseEntity, log and
 * drop any entry whose conversion throws, and keep the input order.
 */
package app.content.mapping2

import android.util.Log
import app.media2.isDisplayable
import com.sydarix.pfu.content_delivery_service.v1.model.Advertisement
import com.sydarix.pfu.content_delivery_service.v1.model.AudioEntity
import com.sydarix.pfu.content_delivery_service.v1.model.AudioSeasonEntity
import com.sydarix.pfu.content_delivery_service.v1.model.AudioShowEntity
import com.sydarix.pfu.content_delivery_service.v1.model.AudioStreamEntity
import com.sydarix.pfu.content_delivery_service.v1.model.BaseEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ChannelEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ContainerEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ContestEntity
import com.sydarix.pfu.content_delivery_service.v1.model.CustomPageEntity
import com.sydarix.pfu.content_delivery_service.v1.model.Entity
import com.sydarix.pfu.content_delivery_service.v1.model.FeedEntity
import com.sydarix.pfu.content_delivery_service.v1.model.MenuEntity
import com.sydarix.pfu.content_delivery_service.v1.model.PageEntity
import com.sydarix.pfu.content_delivery_service.v1.model.RadioBlockEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ReferenceEntity
import com.sydarix.pfu.content_delivery_service.v1.model.StoryEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoSeasonEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoShowEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoStreamEntity
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum

object EntityMapper {

    /**
     * The first matching branch wins, so a subtype must come before any listed supertype it
     * extends. Any entity type not listed yields null rather than throwing.
     */
    fun toContentDto(entity: Entity): ContentDto? {
        return when (entity) {
            is VideoEntity -> VideoDtoMapper.toVideoContent(entity)
            is VideoShowEntity -> VideoDtoMapper.toVideoParentDto(entity)
            is VideoSeasonEntity -> VideoDtoMapper.toVideoSeasonDto(entity)
            is VideoStreamEntity -> VideoDtoMapper.toVideoStreamDto(entity)
            is FeedEntity -> entity.toFeedDto()
            is ContainerEntity -> entity.toContentList()
            is ChannelEntity -> entity.toChannelDetailsDto()
            is PageEntity -> entity.toPageDto()
            is StoryEntity -> entity.toStoryDto()
            is AudioEntity -> entity.toAudioDto()
            is AudioShowEntity -> entity.toAudioShowDto()
            is AudioSeasonEntity -> entity.toAudioSeasonDto()
            is AudioStreamEntity -> entity.toAudioStreamDto()
            is RadioBlockEntity -> entity.toRadioBlockDto()
            is CustomPageEntity -> entity.toCustomPageDto()
            is ContestEntity -> entity.toContestDto()
            is MenuEntity -> entity.toMenuDto()
            else -> null
        }
    }

    /**
     * Makes one mapped DTO fit a list of lists. A DTO that is already a ContentListDto is copied
     * with sourceContentId as its parent alias, and a null id stays null here. Any other DTO
     * becomes a one-item standalone list, where a null id becomes an empty string.
     */
    private fun toContentListDto(contentDto: ContentDto, sourceContentId: String? = null, baseEntity: BaseEntity): ContentListDto? {
        return when(contentDto) {
            is ContentListDto -> contentDto.copy(parentAlias = sourceContentId).withBase(contentDto)
            else -> contentDto.toStandaloneContentList(sourceContentId, baseEntity)
        }
    }

    /**
     * Callers run this after building the DTO and before setting their own description, images or
     * ad entries, so it doesn't overwrite those kind-specific fields.
     */
    fun populateContent(entity: Entity, contentDto: ContentDto) {
        entity.fillBaseContent(contentDto)
        // A missing name or SEO title becomes an empty string, not null.
        contentDto.setLabel(entity.name ?: "")
        contentDto.setSeoTitle(entity.metadata?.seoTitle ?: "")
        contentDto.next = entity.next
        // Each resulting list gets this entity's id as its parent alias; with no associated
        // entities the field is an empty list.
        contentDto.associatedEntities = entity.associatedEntities?.let { entities -> EntityMapper.toContentListDtos(entities, entity.id?.toString()) } ?: listOf()
    }

    /**
     * Errors are handled per entity, so one bad entry is logged and dropped while the rest still
     * map, and the result can be shorter than the input.
     */
    fun toContentDtoList(entities: List<ReferenceEntity>, containerSlug: String?): List<ContentDto> {
        val contentDtoList = mutableListOf<ContentDto>()
        val baseEntities = entities.mapNotNull {
            it as? BaseEntity
        }
        baseEntities.forEach {
            try {
                it.toContentDto()?.let { contentDto ->
                    contentDto.setContainerSlug(containerSlug)
                    contentDtoList.add(contentDto)
                }
            } catch (e: Exception) {
                Log.e("EntityMapper", "An error occurred mapping a Content from a ContentList: $e")
            }
        }
        return contentDtoList
    }

    /**
     * Places advertisement rows around each item. An ad with position BEFORE gives [ad, item],
     * AFTER gives [item, ad], and no ad gives [item]. An item whose list comes back null drops its
     * ad as well.
     */
    fun toContentListDtos(entities: List<ReferenceEntity>, sourceContentId: String? = null): List<ContentListDto> {
        val contentListDtoList = mutableListOf<ContentListDto>()
        val baseEntities = entities.mapNotNull {
            it as? BaseEntity
        }
        baseEntities.forEach {
            try {
                val advertisement = it.advertisement
                val dtoSub = it.toContentDto()
                dtoSub?.let { dtoSubContent ->
                    val dtoSubList = toContentListDto(dtoSubContent, sourceContentId, it)
                    dtoSubList?.let { dtoSubListContent ->
                        if (advertisement != null && advertisement.position == Advertisement.PositionEnum.BEFORE) {
                            contentListDtoList.add(advertisement.toAdContentListDto())
                        }
                        contentListDtoList.add(dtoSubListContent)
                        if (advertisement != null && advertisement.position == Advertisement.PositionEnum.AFTER) {
                            contentListDtoList.add(advertisement.toAdContentListDto())
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("EntityMapper", "An error occurred mapping a Content from a ContentList: $e")
            }
        }
        return contentListDtoList
    }

    /**
     * Returns null when isDisplayable rejects the DTO. Otherwise slug and owner come from the
     * source entity, and alias and label stay empty.
     */
    private fun ContentDto.toStandaloneContentList(sourceContentId: String? = null, baseEntity: BaseEntity): ContentListDto? {
        return if (isDisplayable(this)) {
            ContentListDto(
                contents = listOf(this),
                contentListType = ContentListTypeEnum.STANDALONE,
                alias = "",
                parentAlias = sourceContentId ?: "",
                typology = this.typology
            ).apply {
                owner = baseEntity.owner?.toContentOwnerEnum()
                setSlug(baseEntity.slug ?: "")
                setLabel("")
            }
        } else {
            null
        }
    }

}
