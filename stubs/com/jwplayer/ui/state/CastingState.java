// JW Player SDK stand-in (SDK not served): cast connection state.
package com.jwplayer.ui.state;

public enum CastingState {
    DISCONNECTED, CONNECTING, CONNECTED, ERROR
}
