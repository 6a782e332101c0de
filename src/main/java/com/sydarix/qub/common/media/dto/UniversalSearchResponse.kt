/*
 * Holds one universal search result as four media lists, each defaulting to empty rather than
 * null.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep

@Keep
data class UniversalSearchResponse(
    var audioShows: List<AudioShowDto> = emptyList(),
    var audios: List<AudioDto> = emptyList(),
    var stories: List<StoryDto> = emptyList(),
    var videos: List<VideoDto> = emptyList(),
)
