// Stand-in for the Brightcove player SDK's Source: one playable URL of a video.
package com.brightcove.player.model;

public class Source {
    private final String url;

    public Source(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
