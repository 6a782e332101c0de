/*
 * Maps the v2 service entities (containers, channels, pages, presentations, permissions and
 * owners) into the media DTOs used by the app. Enums are carried across by matching constant
 * names, with a fallback or null when no name matches, and missing optional values become empty
 * strings, false or null. toContentDto sends each presentation to its type-specific mapper,
 * copyCommonFields fills the fields shared by all presentations, and the list mapper uses both for
 * the nested contents. Each call builds new DTOs and keeps no state.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.AudioPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.AudioShowPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.AudioStreamPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.ChannelEntity
import com.sydarix.pfu.mobile.service.v2.model.ContainerEntity
import com.sydarix.pfu.mobile.service.v2.model.ContentOwner
import com.sydarix.pfu.mobile.service.v2.model.ContestPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.CustomPagePresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.FeedPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.LinkPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.PageEntity
import com.sydarix.pfu.mobile.service.v2.model.PermissionDetails
import com.sydarix.pfu.mobile.service.v2.model.PermissionInformation
import com.sydarix.pfu.mobile.service.v2.model.PresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.RadioBlockPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.StoryPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.TelneVexPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoStreamPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoShowPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoParentPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.ExternalLinkPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.PagePresentationEntity
import com.sydarix.qub.common.media.dto.ChannelDetailsDto
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.PermissionDetailsDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum

/**
 * A container becomes a list of its mapped entities; a sub-type with no list type of the same name
 * becomes STANDARD, and the nested contents carry the container's slug.
 */
fun ContainerEntity.toContentListDto(sourceContentId: String? = null, extraData: ExtraData?): ContentListDto {
    // This binding lets the apply block below, whose receiver is the new ContentListDto, still
    // read the container's fields.
    val container = this
    // A subType whose name has no ContentListTypeEnum counterpart, or a null subType, gives
    // STANDARD. An unmatched presentationFormat gives null, with no default. Null
    // associatedEntities give an empty list, and every null flag gives false. isProgress is true
    // only for the PROGRESSION main configuration, so a null configuration also gives false.
    return ContentListDto(
        contents = associatedEntities?.toContentDtos(extraData, slug) ?: emptyList(),
        contentListType = ContentListTypeEnum.values().find { it.name == subType?.name } ?: ContentListTypeEnum.STANDARD,
        parentAlias = sourceContentId ?: "",
        extraData = extraData,
        isLazyLoad = lazyFetch ?: false,
        isSeeMore = useLinkedContentAsSource ?: false,
        isProgress = mainConfigurationType == ContainerEntity.MainConfigurationTypeEnum.PROGRESSION,
        mosaicRows = mosaicRows?.toMosaicRowsDto(),
        presentationFormatEnum = presentationFormat?.let { format -> PresentationFormatEnum.values().find { it.name == format.name } },
        typology = typology?.toTypologyEnum() ?: TypologyEnum.UNKNOWN,
        linkedContentDto = linkedContentEntity?.toContentDto(extraData),
        containerDescription = description ?: "",
        useBackground = useBackground ?: false,
        resolveWithParentId = resolveWithParentId ?: false,
        personalize = personalized ?: false,
    ).apply {
        // A null id becomes an empty string. Any other id is stored as its toString text.
        id = container.id?.toString() ?: ""
        // A null name or slug is stored as an empty string, never as null.
        setLabel(container.name ?: "")
        setSlug(container.slug ?: "")
        // next is copied as it is, null included.
        next = container.next
        // A null owner, or one whose name has no ContentOwnerEnum constant, leaves owner null.
        owner = container.owner?.toContentOwnerEnum()
        // This value is passed on as read, with no fallback applied.
        setIsContinuousListeningEnabled(container.isContinuousListeningEnabled)
    }
}

/** The logo is the header image and the white logo the footer image. */
fun ChannelEntity.toChannelDetailsDto(extraData: ExtraData?): ChannelDetailsDto {
    // videoStream is always null here, and a missing logo gives an empty URL rather than null.
    // populateContent is then called on the new DTO to fill the shared content fields.
    return ChannelDetailsDto(
        videoStream = null,
        headerImageUrl = logo?.toRatioImage()?.url ?: "",
        footerImageUrl = whiteLogo?.toRatioImage()?.url ?: "",
    ).apply { this@toChannelDetailsDto.populateContent(this, extraData) }
}

/**
 * A null subTypology gives an empty string. The header is mapped only when present, and
 * headerTitle is passed on unchanged.
 */
fun PageEntity.toPageDto(extraData: ExtraData?): PageDto {
    return PageDto(subTypology?.name ?: "", header?.toHeaderDto(), headerTitle).apply {
        // This runs before the two assignments below, so if it writes a description or main
        // images, the page's own values replace them.
        this@toPageDto.populateContent(this, extraData)
        setDescription(this@toPageDto.description)
        // A null image leaves mainImages null.
        mainImages = image?.toRatioImages()
    }
}

/** The base fields first, then the labels, images and previews of the presentation. */
fun PresentationEntity.copyCommonFields(contentDto: ContentDto, extraData: ExtraData?) {
    // This runs first, so the presentation's own labels, description and images set below
    // overwrite any values it wrote to the same fields.
    fillCommonFields(contentDto, extraData)
    // The labels are passed on as read, so a null label stays null here, unlike the empty-string
    // defaults used for containers.
    contentDto.setLabel(label)
    contentDto.setSecondaryLabel(secondaryLabel)
    contentDto.setTertiaryLabel(tertiaryLabel)
    contentDto.secondarySlug = secondarySlug
    contentDto.setDescription(description)
    // Null images stay null, and only images that are present are converted to ratio images.
    contentDto.mainImages = mainImage?.toRatioImages()
    contentDto.subImages = subImage?.toRatioImages()
    // Both previews are mapped with the same extraData as the content itself, and a missing
    // preview stays null.
    contentDto.videoPreviewHorizontal = videoPreviewHorizontal?.toVideoDto(extraData)
    contentDto.videoPreviewVertical = videoPreviewVertical?.toVideoDto(extraData)
    contentDto.displayableTag = displayableTag
    // extraData is set last, so it holds the caller's value even if an earlier step set it.
    contentDto.extraData = extraData
}

/** Dispatches on the presentation type; a type without a mapper gives null. */
fun PresentationEntity.toContentDto(extraData: ExtraData?): ContentDto? = when (this) {
    is VideoPresentationEntity -> toVideoDto(extraData)
    is VideoStreamPresentationEntity -> toVideoStreamDto(extraData)
    is AudioPresentationEntity -> toAudioDto(extraData)
    is AudioShowPresentationEntity -> toAudioShowDto(extraData)
    is AudioStreamPresentationEntity -> toAudioStreamDto(extraData)
    is FeedPresentationEntity -> toFeedDto(extraData)
    is StoryPresentationEntity -> toStoryDto(extraData)
    is RadioBlockPresentationEntity -> toRadioBlockPresentationDto(extraData)
    is CustomPagePresentationEntity -> toCustomPagePresentationDto(extraData)
    is ContestPresentationEntity -> toContestPresentationDto(extraData)
    is TelneVexPresentationEntity -> toTelneVexDto(extraData)
    is LinkPresentationEntity -> toLinkPresentationDto(extraData)
    is VideoShowPresentationEntity -> toVideoShowPresentationDto(extraData)
    is VideoParentPresentationEntity -> toVideoParentPresentationDto(extraData)
    is ExternalLinkPresentationEntity -> toExternalLinkDto(extraData)
    is PagePresentationEntity -> PageDto(subTypology?.name ?: "").also { copyCommonFields(it, extraData) }
    else -> null
}

/**
 * The receiver may be null, in which case every field of the result is null. A missing device
 * entry therefore still yields a DTO, never null.
 */
private fun PermissionDetails?.toPermissionDetailsDto() = PermissionDetailsDto(
    lockTitle = this?.lockTitle,
    lockImage = this?.lockImage,
    lockMessage = this?.lockMessage,
    unlockMessage = this?.unlockMessage,
    unlockLink = this?.unlockLink,
    helpText = this?.helpText,
    helpLink = this?.helpLink,
    helpMessage = this?.helpMessage,
    userStatusText = this?.userStatusText,
    userStatusMessageLink = this?.userStatusMessageLink,
    userStatusMessage = this?.userStatusMessage,
    multiDeviceWarningMessage = this?.multiDeviceWarningMessage
)

/** Both device keys are always present; only the Android details are read. */
fun PermissionInformation.toPermissionDetailsMap(): Map<String, PermissionDetailsDto> = mapOf(
    DeviceTypeEnum.MOBILE.value to mobileAndroid.toPermissionDetailsDto(),
    DeviceTypeEnum.TV.value to tvAndroid.toPermissionDetailsDto(),
)

/** Matched by name; an owner with no constant of that name gives null. */
fun ContentOwner.toContentOwnerEnum(): ContentOwnerEnum? = ContentOwnerEnum.values().find { it.name == name }
