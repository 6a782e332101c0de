/*
 * Top-level helpers used when mapping posters and content lists: they inspect a PosterDto's linked
 * content to produce date text and hidden or permitted flags, build ad and source-image URLs, and
 * test enum values for list types and presentation formats. The hide and permit checks divide the
 * work by content type. Stories and custom pages go through isPosterHidden, where a per-typology
 * disable-teaser flag can keep them visible. Every other non-null linked content is screened by
 * isPermittedContent. No state is shared; each function reads only its arguments.
 */
package app.content.mapper2

import android.content.Context
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.PosterDto
import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.SourceImageFormat
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum
import com.sydarix.qub.toolbox.DateTextUtils
import app.feature.DisableTeaserFeature
import app.featureflags.FeatureChecker
import app.ui3.buildSvgUrl
import app.content.model.AdDto
import app.permission.PermissionChecker
import java.util.Locale

/**
 * Helper function that verify if LinkedContent is a StoryDto.
 *
 * If so, it formats its last update date and returns the formatted date as a text.
 *
 * If not, it returns an empty string.
 */
fun formatLastUpdate(posterDto: PosterDto, context: Context): String {
    val linkedContent = posterDto.linkedContentDto
    return if (linkedContent is StoryDto) {
        // A missing lastUpdateDate is passed as 0L, so the relative text is computed from epoch
        // zero instead of being skipped.
        DateTextUtils.formatRelativeDate(linkedContent.lastUpdateDate ?: 0L, context)
    } else ""
}

fun buildAdUrl(adDto: AdDto): String =
    when {
        // A blank ad unit yields an empty URL even when a sub path is present. Example: adUnit
        // "/a" with url_sub_path "/b" gives "/a/b". A null adContext or a missing key gives just
        // "/a".
        adDto.adUnit.isBlank() -> ""
        else -> {
            val subPath = adDto.adContext?.get("url_sub_path") ?: ""
            adDto.adUnit + subPath
        }
    }


/**
 * Helper function that verify if LinkedContent is a StoryDto or a CustomPageDto.
 *
 * If so, it is hidden when the disable-teaser feature is not enabled for its typology
 * and the user has no permission to access it.
 *
 * If not, it returns false.
 */
fun isPosterHidden(
    posterDto: PosterDto,
    permissionService: PermissionChecker,
    featureFlagService: FeatureChecker
): Boolean {
    val linkedContent = posterDto.linkedContentDto
    // Only StoryDto and CustomPageDto can be hidden. Any other linked content type, or null, is
    // reported as visible.
    return if (linkedContent is StoryDto) {
        isStoryHidden(linkedContent, permissionService, featureFlagService)
    } else if (linkedContent is CustomPageDto) {
        isCustomPageHidden(linkedContent, permissionService, featureFlagService)
    } else false
}

/**
 * If the disable-teaser flag is on for the story typology, the story is always shown. Otherwise it
 * is hidden exactly when the user is not granted its permission groups.
 */
fun isStoryHidden(
    storyDto: StoryDto,
    permissionService: PermissionChecker,
    featureFlagService: FeatureChecker
) = if (featureFlagService.isFeatureEnabled(DisableTeaserFeature(TypologyEnum.STORY))) {
    false
} else {
    !permissionService.isGranted(storyDto.permissionGroups)
}

/**
 * Same rule as isStoryHidden, but keyed on the flag for the custom page typology.
 */
fun isCustomPageHidden(
    customPageDto: CustomPageDto,
    permissionService: PermissionChecker,
    featureFlagService: FeatureChecker
) =
    if (featureFlagService.isFeatureEnabled(DisableTeaserFeature(TypologyEnum.CUSTOM_PAGE))) {
        false
    } else {
        !permissionService.isGranted(customPageDto.permissionGroups)
    }

fun isPermittedContent(posterDto: PosterDto, permissionService: PermissionChecker): Boolean {
    val linkedContent = posterDto.linkedContentDto
    // Stories and custom pages skip this check because their access is decided by the hide checks.
    // Any other non-null type returns its permission grant, and null content falls through to
    // true.
    if (linkedContent !is StoryDto && linkedContent !is CustomPageDto) {
        linkedContent?.let {
            return permissionService.isGranted(it.permissionGroups)
        }
    }

    return true
}

/**
 * Get source image url, or an empty string when the source is hidden.
 */
fun getSourceImageUrl(
    contentDto: ContentDto,
    hideSources: List<String>,
    sourceBaseUrl: String,
    sourceImageFormat: SourceImageFormat = SourceImageFormat.CIRCLE
): String {
    val currentSource = contentDto.source
    val pageSource = contentDto.extraData?.pageSource
    // Source names are compared case-insensitively under one fixed locale, so source "Abc" with
    // hideSources ["abc"] gives "". The "ALL_SOURCES" marker, however, is matched
    // case-sensitively. A source equal to the content's page source is also hidden.
    return if (currentSource.lowercase(Locale.CANADA_FRENCH) in hideSources.map { it.lowercase(Locale.CANADA_FRENCH) } ||
        hideSources.contains("ALL_SOURCES") ||
        currentSource == pageSource
    ) {
        ""
    } else {
        buildSvgUrl(sourceBaseUrl, currentSource, sourceImageFormat)
    }
}

fun isMediaStream(posterDto: PosterDto) =
    posterDto.linkedContentDto is AudioStreamDto || posterDto.linkedContentDto is VideoStreamDto

/**
 * True only for these two exact, case-sensitive link names; any other name, including a
 * differently cased one, is false.
 */
fun isDirectLink(linkName: String): Boolean = linkName == "TVA_DIRECT" || linkName == "QUB_RADIO_DIRECT"

fun isStandardType(contentListTypeEnum: ContentListTypeEnum): Boolean =
    contentListTypeEnum == ContentListTypeEnum.STANDARD

fun isHeroType(contentListTypeEnum: ContentListTypeEnum): Boolean =
    contentListTypeEnum == ContentListTypeEnum.HERO

fun isMultiColumnType(contentListTypeEnum: ContentListTypeEnum): Boolean =
    contentListTypeEnum == ContentListTypeEnum.MULTI_COLUMN

fun isLinkType(contentListTypeEnum: ContentListTypeEnum): Boolean =
    contentListTypeEnum == ContentListTypeEnum.LINK

/**
 * Both LIST and DYNAMIC_LIST count as list types, unlike the single-value checks around it.
 */
fun isListType(contentListTypeEnum: ContentListTypeEnum): Boolean =
    contentListTypeEnum == ContentListTypeEnum.LIST || contentListTypeEnum == ContentListTypeEnum.DYNAMIC_LIST

fun isMosaicType(contentListTypeEnum: ContentListTypeEnum): Boolean =
    contentListTypeEnum == ContentListTypeEnum.MOSAIC

fun shouldShowSeeMore(contentListDto: ContentListDto): Boolean = contentListDto.isSeeMore

fun isMultiFormat(presentationFormatEnum: PresentationFormatEnum): Boolean =
    presentationFormatEnum == PresentationFormatEnum.MULTI

fun is2x3Format(presentationFormatEnum: PresentationFormatEnum): Boolean =
    presentationFormatEnum == PresentationFormatEnum._2X3

/**
 * Returns a new ReferenceDto whose only value set here is the given typology.
 */
fun referenceForTypology(typologyEnum: TypologyEnum) = ReferenceDto().also {
    it.setTypology(typologyEnum)
}
