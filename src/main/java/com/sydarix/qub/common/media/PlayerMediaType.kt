/*
 * Five media kinds; the constants carry nothing beyond their name and ordinal.
 */
package com.sydarix.qub.common.media

enum class PlayerMediaType {
    MUSIC,
    VIDEO,
    VIDEO_STREAM,
    PODCAST,
    RADIO_LIVE,
}
