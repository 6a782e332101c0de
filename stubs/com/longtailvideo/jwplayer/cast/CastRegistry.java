// JW Player SDK stand-in (SDK not served): registry of cast devices the UI is handed.
package com.longtailvideo.jwplayer.cast;

public interface CastRegistry {
}
