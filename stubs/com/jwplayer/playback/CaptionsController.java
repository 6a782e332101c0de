// JW Player SDK stand-in (SDK not served): caption control the captions menu is handed.
package com.jwplayer.playback;

public interface CaptionsController {
    void setCaptionsTrack(int index);
}
