/*
 * Enumerates five video parent subtypes, each with a string value equal to its constant name.
 */
package com.sydarix.qub.common.media.dto

enum class VideoParentSubTypologyEnum(val value: String) {

    DOCUMENTARY("DOCUMENTARY"),

    MOVIE("MOVIE"),

    PERFORMANCE("PERFORMANCE"),

    SHOW("SHOW"),

    UNKNOWN("UNKNOWN")
    
}
