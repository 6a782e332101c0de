package com.sydarix.qub.common.media.dto.library

/**
 * Constant names start with an underscore because identifiers cannot begin with a digit; value
 * holds the ratio text, such as "2x3".
 */
enum class PresentationFormatEnum(val value: String) {
    HERO("HERO"),
    MULTI("MULTI"),
    _1X1("1x1"),
    _2X3("2x3"),
    _4X3("4x3"),
    _16X9("16x9")
}
