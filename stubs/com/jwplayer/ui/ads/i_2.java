// JW Player SDK stand-in (SDK not served): controls container state used by picture-in-picture.
package com.jwplayer.ui.ads;

public class i_2 extends com.jwplayer.ui.c.c_2 {
    private boolean subtitleViewVisible = true;

    public void setSubtitleViewVisibility(boolean visible) {
        subtitleViewVisible = visible;
    }

    public boolean isSubtitleViewVisible() {
        return subtitleViewVisible;
    }
}
