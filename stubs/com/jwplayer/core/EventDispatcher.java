// JW Player SDK stand-in (SDK not served): event source the UI manager is handed.
package com.jwplayer.core;

public interface EventDispatcher {
}
