// JW Player SDK stand-in (SDK not served): why playback was started.
package com.jwplayer.pub.api;

public enum PlayReason {
    INTERACTION, EXTERNAL, CLICK_THROUGH
}
