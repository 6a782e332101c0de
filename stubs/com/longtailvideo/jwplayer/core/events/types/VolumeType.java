// JW Player SDK stand-in (SDK not served): volume event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum VolumeType {
    VOLUME, MUTE
}
