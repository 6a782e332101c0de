// JW Player SDK stand-in (SDK not served): one caption cue shown on screen.
package com.jwplayer.pub.api.media.captions;

import android.text.Layout;

public class CaptionText {
    private final String text;

    /** Takes a media3 cue's text and layout; the stand-in keeps the text. */
    public CaptionText(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment,
                       float line, int lineType, int lineAnchor, float position, int positionAnchor, float size,
                       boolean windowColorSet, int windowColor, int textSizeType, float textSize, int verticalType,
                       float shearDegrees) {
        this.text = text == null ? null : text.toString();
    }

    public String getText() {
        return text;
    }
}
