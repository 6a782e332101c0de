// JW Player SDK stand-in (SDK not served): quality level event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum LevelsType {
    LEVELS, LEVELS_CHANGED, VISUAL_QUALITY
}
