/*
 * Analytics event kinds, each paired with its lowercase snake-case event name.
 */
package com.sydarix.videoplayer.brightcoveAnalytics

enum class BrightcoveAnalyticEventType(val value: String) {
    VIDEO_IMPRESSION("video_impression"),
    VIDEO_VIEW("video_view"),
    VIDEO_ENGAGEMENT("video_engagement"),

}
