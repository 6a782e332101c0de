// JW Player SDK stand-in (SDK not served): cache of playback providers (no member is called).
package com.jwplayer.internal.providers;

public class ProviderCache {
}
