// JW Player SDK stand-in (SDK not served): JSON helper for ad breaks the factory hands to the web player (no member is called).
package com.jwplayer.api.internal.json;

public class AdBreakJsonHelper {
}
