// JW Player SDK stand-in (SDK not served): caption selection the control bar is handed.
package com.jwplayer.playback;

public interface CaptionSelector {
    void selectCaptionTrack(int index);
}
