// JW Player SDK stand-in (SDK not served): one caption cue shown on screen.
package com.jwplayer.pub.api.media.captions;

public class CaptionText {
    private final String text;

    public CaptionText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
