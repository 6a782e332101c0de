/*
 * Provides the shared presentation-level field copy and the dispatcher that picks a type-specific
 * mapper for any presentation entity. Type mappers such as the book, poster and page presentation
 * mappers build their own DTO and then call fillPresentationContent. That function first runs
 * fillBaseContent, then sets labels, description, images, video previews and the displayable tag.
 * The dispatcher's result feeds ReferenceEntity.toContentDto and the poster mapper's linked
 * entity.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.AudioPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.AudioShowPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.AudioStreamPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.BookVariantPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ContestPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.CustomPagePresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ExternalLinkPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.FeedPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.PagePresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.PosterPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.PresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.RadioBlockPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.StoryPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoShowPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoStreamPresentationEntity
import com.sydarix.qub.common.media.dto.library.ContentDto

fun PresentationEntity.fillPresentationContent(contentDto: ContentDto) {
    // Base fields are written first, so any base value that the presentation fields below also
    // cover is overwritten on the same DTO.
    fillBaseContent(contentDto)

    contentDto.setLabel(label)
    contentDto.setSecondaryLabel(secondaryLabel)
    contentDto.setTertiaryLabel(tertiaryLabel)
    contentDto.secondarySlug = secondarySlug
    contentDto.setDescription(description)
    // Main and sub images stay null when the source image is absent, and the image mapper drops
    // entries with a null or empty URL.
    contentDto.mainImages = mainImage?.toRatioImageDtos()
    contentDto.subImages = subImage?.toRatioImageDtos()
    // Each video preview is mapped only when present and otherwise left null.
    contentDto.videoPreviewHorizontal = videoPreviewHorizontal?.toVideoDto()
    contentDto.videoPreviewVertical = videoPreviewVertical?.toVideoDto()
    contentDto.displayableTag = displayableTag
}

fun PresentationEntity.toPresentationDto(): ContentDto? {
    // Checks run from top to bottom and the first matching type wins, so an entity matching two
    // branches takes the earlier one.
    return when {
        this is VideoPresentationEntity -> toVideoDto()
        this is ExternalLinkPresentationEntity -> toExternalLinkPresentationDto()
        this is PagePresentationEntity -> toPagePresentationDto()
        // Video show presentations map to a parent video DTO rather than a plain video DTO.
        this is VideoShowPresentationEntity -> toVideoParentDto()
        this is StoryPresentationEntity -> toStoryDto()
        this is VideoStreamPresentationEntity -> toVideoStreamDto()
        this is PosterPresentationEntity -> toPosterDto()
        // Plain audio presentations have their own mapper, separate from the audio show and audio
        // stream branches below.
        this is AudioPresentationEntity -> toPresentationAudioDto()
        this is AudioShowPresentationEntity -> toAudioShowDto()
        this is AudioStreamPresentationEntity -> toAudioStreamPresentationDto()
        this is FeedPresentationEntity -> toFeedPresentationDto()
        this is RadioBlockPresentationEntity -> toRadioBlockDto()
        this is BookVariantPresentationEntity -> toBookDto()
        this is CustomPagePresentationEntity -> toCustomPageDto()
        // An unlisted presentation type falls through to null instead of throwing, and that null
        // passes straight through ReferenceEntity.toContentDto.
        this is ContestPresentationEntity -> toContestDto()
        else -> null
    }
}
