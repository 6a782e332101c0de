/*
 * Brightcove player events, each carrying a string value. The cast-session entries carry uppercase
 * constants and the others carry camel-case names. @Keep retains the enum when code is shrunk.
 */
package com.sydarix.videoplayer.brightcove

import androidx.annotation.Keep

@Keep
enum class BrightcoveEventType(val value: String) {
    BUFFERING_STARTED("bufferingStarted"),
    COMPLETED("completed"),
    ERROR("error"),
    DID_PAUSE("didPause"),
    DID_PLAY("didPlay"),
    DID_SEEK_TO("didSeekTo"),
    SEEKBAR_DRAGGING_START("seekbarDraggingStart"),
    FRAGMENT_DESTROYED_VIEW("fragmentDestroyedView"),
    ANY("fragmentDestroyedView"),
    DID_CAST_SESSION_START("CAST_SESSION_STARTED"),
    DID_CAST_SESSION_END("CAST_SESSION_ENDED");
}
