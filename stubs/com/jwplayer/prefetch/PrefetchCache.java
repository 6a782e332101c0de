// JW Player SDK stand-in (SDK not served): cache of prefetched images (no member is called).
package com.jwplayer.prefetch;

public class PrefetchCache {
}
