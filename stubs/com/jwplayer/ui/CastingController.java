// JW Player SDK stand-in (SDK not served): cast controls the center controls are handed.
package com.jwplayer.ui;

public interface CastingController {
}
