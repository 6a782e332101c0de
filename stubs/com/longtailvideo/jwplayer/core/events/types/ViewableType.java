// JW Player SDK stand-in (SDK not served): viewability event type.
package com.longtailvideo.jwplayer.core.events.types;

public enum ViewableType {
    VIEWABLE
}
