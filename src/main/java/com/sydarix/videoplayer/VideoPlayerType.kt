/*
 * Kinds of video playback (live or on-demand, each with an OTT variant); @Keep preserves them
 * under code shrinking.
 */
package com.sydarix.videoplayer

import androidx.annotation.Keep

@Keep
enum class VideoPlayerType {
    LIVE,
    VOD,
    OTT_LIVE,
    OTT_VOD,
}
