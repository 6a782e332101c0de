// JW Player SDK stand-in (SDK not served): cast connection state (menu layer).
package com.jwplayer.ui.states;

public enum CastingState {
    DISCONNECTED, CONNECTING, CONNECTED, ERROR
}
