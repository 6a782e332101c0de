// JW Player SDK stand-in (SDK not served): state of the player UI.
package com.jwplayer.pub.api;

public enum UiState {
    UNSET, IDLE, LOADING, PLAYING, PAUSED, COMPLETE, ERROR
}
