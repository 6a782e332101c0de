// JW Player SDK stand-in (SDK not served): related-videos event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum RelatedType {
    OPEN, CLOSE, PLAY
}
