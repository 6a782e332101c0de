/*
 * Declares the content typologies the DTOs use as constants that each hold a value string; no
 * string lookup is defined here, so code that reads stored values does the matching itself.
 */
package com.sydarix.qub.common.media.dto

/**
 * Content typology of the app's DTOs. Each value string equals its name (DTO maps store it and read
 * it back by name); typologies with no entry here map to UNKNOWN.
 */
enum class TypologyEnum(val value: String) {

    AD("AD"),
    AUDIO("AUDIO"),
    AUDIO_SEASON("AUDIO_SEASON"),
    AUDIO_SHOW("AUDIO_SHOW"),
    AUDIO_SHOW_RADIO_SCHEDULE("AUDIO_SHOW_RADIO_SCHEDULE"),
    AUDIO_STREAM("AUDIO_STREAM"),
    BOOK_VARIANT("BOOK_VARIANT"),
    CHANNEL("CHANNEL"),
    CONTEST("CONTEST"),
    CUSTOM_PAGE("CUSTOM_PAGE"),
    EXTERNAL_LINK("EXTERNAL_LINK"),
    FEED("FEED"),
    INSTANT_STORY("INSTANT_STORY"),
    LINK("LINK"),
    PAGE("PAGE"),
    POSTER("POSTER"),
    STORY("STORY"),
    VIDEO("VIDEO"),
    VIDEO_PARENT("VIDEO_PARENT"),
    VIDEO_SEASON("VIDEO_SEASON"),
    VIDEO_SHOW("VIDEO_SHOW"),
    VIDEO_STREAM("VIDEO_STREAM"),
    /**
     * Comes after the alphabetically ordered constants and is the last entry.
     */
    UNKNOWN("UNKNOWN");
}
