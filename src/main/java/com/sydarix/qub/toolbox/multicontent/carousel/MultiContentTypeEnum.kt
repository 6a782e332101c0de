package com.sydarix.qub.toolbox.multicontent.carousel

/**
 * Each value spells out its constant's name, so value equals name for every entry. Renaming a
 * constant leaves its value string unchanged, so the two can drift apart.
 */
internal enum class MultiContentTypeEnum(val value: String) {
    // Genre details screen:
    GENRE_DETAILS("GENRE_DETAILS"),
    // Homepage received data:
    HOME_CONTENT("HOME_CONTENT"),
    // Search suggestions
    SEARCH_SUGGESTIONS("SEARCH_SUGGESTIONS"),
    // Catch up homepage received data:
    CATCH_UP_CONTENT("CATCH_UP_CONTENT"),
    // Channel details screen:
    CHANNEL_DETAILS("CHANNEL_DETAILS"),
    // page details screen:
    PAGE_DETAILS("PAGE_DETAILS"),
    // Artist details screen:
    ARTIST_DETAILS("ARTIST_DETAILS"),
    // Artist Add to playlist screen:
    ARTIST_ADD_TO_PLAYLIST("ARTIST_ADD_TO_PLAYLIST"),
    // Video parent details screen:
    VIDEO_PARENT_DETAILS("VIDEO_PARENT_DETAILS"),
    // Audio show details screen:
    AUDIO_SHOW_DETAILS("AUDIO_SHOW_DETAILS"),
    // Feed Details:
    FEED_DETAILS("FEED_DETAILS"),
    // Video details:
    VIDEO_DETAILS("VIDEO_DETAILS"),
    // Video Stream:
    VIDEO_STREAM("VIDEO_STREAM")
}
