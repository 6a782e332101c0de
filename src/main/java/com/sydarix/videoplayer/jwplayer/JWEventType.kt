/*
 * JW Player events this code handles. Each value is the string form of the matching JW Player
 * EventType, read when the enum is initialised.
 */
package com.sydarix.videoplayer.jwplayer

import androidx.annotation.Keep
import com.jwplayer.pub.api.events.EventType

@Keep
enum class JWEventType(val value: String) {
        PLAY(EventType.PLAY.toString()),
        PAUSE(EventType.PAUSE.toString()),
        SETUP(EventType.SETUP.toString());

}
