/*
 * Lists content sub-typologies, grouped into general, podcast and radio kinds; each constant's
 * value is the same text as its name.
 */
package com.sydarix.qub.api.search.model

enum class SubTypologyEnum(val value: String) {
    PLAIN("PLAIN"),
    EPISODE("EPISODE"),
    TRAILER("TRAILER"),
    CLIP("CLIP"),

    EXCLUSIVE("EXCLUSIVE"),
    WEB_SERIES("WEB_SERIES"),
    CAPSULE("CAPSULE"),

    EXCLUSIVITY("EXCLUSIVITY"),
    MOVIE("MOVIE"),
    PERFORMANCE("PERFORMANCE"),
    DOCUMENTARY("DOCUMENTARY"),
    PREVIEW("PREVIEW"),
    SHOW("SHOW"),
    COMING_SOON("COMING_SOON"),

    // PODCAST
    PODCAST_BONUS("PODCAST_BONUS"),
    PODCAST_EPISODE("PODCAST_EPISODE"),
    PODCAST_TRAILER("PODCAST_TRAILER"),

    // RADIO
    RADIO_BONUS("RADIO_BONUS"),
    RADIO_SEGMENT("RADIO_SEGMENT"),
    RADIO_TRAILER("RADIO_TRAILER"),
    RADIO_UNCUT("RADIO_UNCUT"),

    /**
     * UNKNOWN is an ordinary constant; nothing in this enum maps unrecognized strings to it.
     */
    UNKNOWN("UNKNOWN"),

    /**
     * SOURCE is declared after UNKNOWN, so it has the highest ordinal.
     */
    SOURCE("SOURCE")
}
