// JW Player SDK stand-in (SDK not served): why playback was paused.
package com.jwplayer.pub.api;

public enum PauseReason {
    INTERACTION, EXTERNAL, CLICK_THROUGH
}
