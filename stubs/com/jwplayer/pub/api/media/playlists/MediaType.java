// JW Player SDK stand-in (SDK not served): the format of a media source.
package com.jwplayer.pub.api.media.playlists;

public enum MediaType {
    HLS, DASH, MP4, WEBM, AAC, MP3, OGG
}
