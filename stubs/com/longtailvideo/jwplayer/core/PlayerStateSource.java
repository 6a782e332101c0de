// JW Player SDK stand-in (SDK not served): source of the player state for the cast menu.
package com.longtailvideo.jwplayer.core;

public interface PlayerStateSource {
}
