// JW Player SDK stand-in (SDK not served): metadata event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum MetaType {
    META, METADATA_CUE_PARSED
}
