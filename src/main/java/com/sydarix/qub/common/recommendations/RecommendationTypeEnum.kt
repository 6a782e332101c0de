/*
 * Names the two kinds of recommendation: next music track or next video.
 */
package com.sydarix.qub.common.recommendations

enum class RecommendationTypeEnum {
    NEXT_MUSIC_TRACK,
    NEXT_VIDEO
}
