/*
 * Turns a chosen search type into the typology and optional sub-typology string that a search
 * needs, and turns a content owner into its owner value.
 */
package app.search4

import com.sydarix.qub.api.search.model.SubTypologyEnum
import com.sydarix.qub.common.media.SearchTypeItem
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.FeedSubTypologyEnum
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoParentSubTypologyEnum

/**
 * Gives a sub-typology string only for coming-soon, the four video parent kinds and feed, and null
 * for any other type. For example, VIDEO_PARENT_MOVIE gives MOVIE's value.
 */
fun toSubTypologyValue(searchType: SearchTypeItem) = when(searchType) {
    SearchTypeItem.VIDEO_COMING_SOON -> SubTypologyEnum.COMING_SOON.value
    SearchTypeItem.VIDEO_PARENT_DOCUMENTARY -> VideoParentSubTypologyEnum.DOCUMENTARY.value
    SearchTypeItem.VIDEO_PARENT_MOVIE -> VideoParentSubTypologyEnum.MOVIE.value
    SearchTypeItem.VIDEO_PARENT_PERFORMANCE -> VideoParentSubTypologyEnum.PERFORMANCE.value
    SearchTypeItem.VIDEO_PARENT_SHOW -> VideoParentSubTypologyEnum.SHOW.value
    SearchTypeItem.FEED -> FeedSubTypologyEnum.SOURCE.value
    else -> null
}

/**
 * All video parent kinds map to VIDEO_SHOW and coming-soon maps to VIDEO, so only
 * toSubTypologyValue tells them apart. BOOK maps to BOOK_VARIANT, and unlisted types map to
 * UNKNOWN.
 */
fun toTypology(searchType: SearchTypeItem) = when(searchType) {
    SearchTypeItem.CHANNEL -> TypologyEnum.CHANNEL
    SearchTypeItem.VIDEOS -> TypologyEnum.VIDEO
    SearchTypeItem.VIDEO_COMING_SOON -> TypologyEnum.VIDEO
    SearchTypeItem.VIDEO_PARENT -> TypologyEnum.VIDEO_SHOW
    SearchTypeItem.VIDEO_PARENT_DOCUMENTARY -> TypologyEnum.VIDEO_SHOW
    SearchTypeItem.VIDEO_PARENT_MOVIE -> TypologyEnum.VIDEO_SHOW
    SearchTypeItem.VIDEO_PARENT_PERFORMANCE -> TypologyEnum.VIDEO_SHOW
    SearchTypeItem.VIDEO_PARENT_SHOW -> TypologyEnum.VIDEO_SHOW
    SearchTypeItem.FEED -> TypologyEnum.FEED
    SearchTypeItem.STORY -> TypologyEnum.STORY
    SearchTypeItem.AUDIO -> TypologyEnum.AUDIO
    SearchTypeItem.AUDIO_SHOW -> TypologyEnum.AUDIO_SHOW
    SearchTypeItem.BOOK -> TypologyEnum.BOOK_VARIANT
    else -> TypologyEnum.UNKNOWN
}

/**
 * ALL gives null; every other owner gives its own value, e.g. RADIO gives RADIO's value.
 */
fun toOwnerValue(owner: ContentOwnerEnum) =
    if (owner == ContentOwnerEnum.ALL) null
    else owner.value
