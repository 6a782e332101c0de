// JW Player SDK stand-in (SDK not served): quality control the quality menu is handed.
package com.jwplayer.playback;

public interface QualityController {
    void selectQualityLevel(int index);
}
