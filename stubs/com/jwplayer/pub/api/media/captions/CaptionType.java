// JW Player SDK stand-in (SDK not served): kind of a side track.
package com.jwplayer.pub.api.media.captions;

public enum CaptionType {
    CAPTIONS, THUMBNAILS, CHAPTERS, METADATA
}
