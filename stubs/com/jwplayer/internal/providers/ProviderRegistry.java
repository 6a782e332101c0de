// JW Player SDK stand-in (SDK not served): registry of playback providers.
package com.jwplayer.internal.providers;

public interface ProviderRegistry {
}
