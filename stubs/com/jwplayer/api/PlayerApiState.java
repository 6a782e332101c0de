// JW Player SDK stand-in (SDK not served): state the public API shares with telemetry (no member is called).
package com.jwplayer.api;

public class PlayerApiState {
}
