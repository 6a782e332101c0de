// JW Player SDK stand-in (SDK not served): a view that can show an IMA companion ad.
package com.jwplayer.pub.api.configuration.ads.ima;

import android.view.ViewGroup;

public class ImaCompanionSlot {
    private final ViewGroup container;
    private final int width;
    private final int height;

    public ImaCompanionSlot(ViewGroup container, int width, int height) {
        this.container = container;
        this.width = width;
        this.height = height;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
