/*
 * Enumerates thirteen video subtypes, each with a string value equal to its name.
 */
package com.sydarix.qub.common.media.dto

enum class VideoSubTypologyEnum(val value: String) {

    PLAIN("PLAIN"),
    EPISODE("EPISODE"),
    TRAILER("TRAILER"),
    CLIP("CLIP"),
    EXCLUSIVE("EXCLUSIVE"),
    WEB_SERIES("WEB_SERIES"),
    CAPSULE("CAPSULE"),
    /**
     * Distinct from EXCLUSIVE; the two never match.
     */
    EXCLUSIVITY("EXCLUSIVITY"),
    MOVIE("MOVIE"),
    PERFORMANCE("PERFORMANCE"),
    DOCUMENTARY("DOCUMENTARY"),
    PREVIEW("PREVIEW"),
    UNKNOWN("UNKNOWN");


}
