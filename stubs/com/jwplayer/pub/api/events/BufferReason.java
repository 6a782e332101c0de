// JW Player SDK stand-in (SDK not served): why the player is buffering.
package com.jwplayer.pub.api.events;

public enum BufferReason {
    LOADING, STALLED, COMPLETE
}
