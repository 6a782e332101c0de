// JW Player SDK stand-in (SDK not served): kind of a downloadable track.
package com.jwplayer.pub.api.offline;

public enum MediaDownloadType {
    VIDEO, AUDIO, CAPTION
}
