// JW Player SDK stand-in (SDK not served): the media file of an ad.
package com.jwplayer.pub.api.media.playlists;

public class MediaFile {
    private final String file;

    public MediaFile(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
