/*
 * States a media player can report, covering configuration, queue and info changes, connection,
 * playback, pausing, completion, errors, idling and release.
 */
package com.sydarix.qub.common.media.dto

enum class PlayerState {
    RECONFIGURED_CURRENT_MEDIA,
    RECONFIGURED_CURRENT_MEDIA_WITHOUT_ANALYTICS,
    CONFIGURED_CURRENT_PLAYING_MEDIA_ON_ANOTHER_PLAYER,
    CONFIGURED_NEW_MEDIA,
    CONFIGURED_NEW_MEDIA_WITHOUT_ANALYTICS,
    QUEUE_CHANGED,
    CONNECTING,
    PLAYING,
    PAUSED,
    STOPPED,
    RELEASED,
    COMPLETED,
    ERROR,
    IDLE,
    MEDIA_INFO_CHANGED
}
