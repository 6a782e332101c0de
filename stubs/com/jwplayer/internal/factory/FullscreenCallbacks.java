// JW Player SDK stand-in (SDK not served): callbacks of the default fullscreen handler (no member is called).
package com.jwplayer.internal.factory;

public class FullscreenCallbacks {
}
