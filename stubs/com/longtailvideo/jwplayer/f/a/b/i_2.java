// JW Player SDK stand-in (SDK not served): metadata event types (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum i_2 {
    META, METADATA_CUE_PARSED
}
