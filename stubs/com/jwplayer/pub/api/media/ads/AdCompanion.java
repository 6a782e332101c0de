// JW Player SDK stand-in (SDK not served): a companion ad reported with an ad.
package com.jwplayer.pub.api.media.ads;

import java.util.List;

public class AdCompanion {
    private final String click;
    private final int height;
    private final int width;
    private final String resource;
    private final AdCompanionType type;
    private final List<String> creativeView;

    public AdCompanion(String click, int height, int width, String resource, AdCompanionType type, List<String> creativeView) {
        this.click = click;
        this.height = height;
        this.width = width;
        this.resource = resource;
        this.type = type;
        this.creativeView = creativeView;
    }

    public String getClick() {
        return click;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getResource() {
        return resource;
    }

    public AdCompanionType getType() {
        return type;
    }

    public List<String> getCreativeView() {
        return creativeView;
    }
}
