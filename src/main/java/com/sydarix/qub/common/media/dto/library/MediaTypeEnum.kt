/*
 * Media item types, from shows and their parent video kinds to articles, podcasts, posters and
 * feeds, each value the same as its name, with UNKNOWN as a catch-all.
 */
package com.sydarix.qub.common.media.dto.library

enum class MediaTypeEnum(val value: String) {
    SHOW("SHOW"),
    VIDEO_PARENT_SHOW("VIDEO_PARENT_SHOW"),
    VIDEO_PARENT_DOCUMENTARY("VIDEO_PARENT_DOCUMENTARY"),
    VIDEO_PARENT_MOVIE("VIDEO_PARENT_MOVIE"),
    VIDEO_PARENT_PERFORMANCE("VIDEO_PARENT_PERFORMANCE"),
    VIDEO("VIDEO"),
    EPISODE("EPISODE"),
    ARTICLE("ARTICLE"),
    PODCAST_EPISODE("PODCAST_EPISODE"),
    PODCAST("PODCAST"),
    POSTER("POSTER"),
    FEED("FEED"),
    UNKNOWN("UNKNOWN")
}
