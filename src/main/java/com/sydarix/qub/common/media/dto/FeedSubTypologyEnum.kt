/*
 * Lists the feed sub-typologies. Each value repeats its constant name, which lets a stored value
 * be parsed back with valueOf.
 */
package com.sydarix.qub.common.media.dto

enum class FeedSubTypologyEnum(val value : String){
    SOURCE("SOURCE"),
    PRIMARY_CATEGORY("PRIMARY_CATEGORY"),
    SECONDARY_CATEGORY("SECONDARY_CATEGORY"),
    PERSONALIZED("PERSONALIZED"),
    STANDARD("STANDARD"),
    REGIONALIZED("REGIONALIZED"),
    UNKNOWN("UNKNOWN");
}
