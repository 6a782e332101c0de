/*
 * Kinds of content list; each value string equals its constant name, which is what
 * ContentListDto.fromMap parses with valueOf.
 */
package com.sydarix.qub.common.media.dto.library

enum class ContentListTypeEnum(val value: String) {
    STANDARD("STANDARD"),
    HERO("HERO"),
    MOSAIC("MOSAIC"),
    STANDALONE("STANDALONE"),
    LINK("LINK"),
    LIST("LIST"),
    DYNAMIC_LIST("DYNAMIC_LIST"),
    MULTI_COLUMN("MULTI_COLUMN"),
    COMBO("COMBO")
}
