/*
 * Fourteen item kinds with UNKNOWN at ordinal zero; VIDEO_PARENT comes before its four specialised
 * variants, and AUDIO before AUDIO_SHOW.
 */
package com.sydarix.qub.common.media

enum class SearchTypeItem {
    UNKNOWN,
    CHANNEL,
    VIDEOS,
    VIDEO_COMING_SOON,
    VIDEO_PARENT,
    VIDEO_PARENT_SHOW,
    VIDEO_PARENT_MOVIE,
    VIDEO_PARENT_PERFORMANCE,
    VIDEO_PARENT_DOCUMENTARY,
    FEED,
    STORY,
    AUDIO,
    AUDIO_SHOW,
    BOOK
}
