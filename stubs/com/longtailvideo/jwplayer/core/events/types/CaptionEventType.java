// JW Player SDK stand-in (SDK not served): caption event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum CaptionEventType {
    CAPTIONS_LIST, CAPTIONS_CHANGED, CAPTION_TEXT
}
