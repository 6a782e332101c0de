// JW Player SDK stand-in (SDK not served): JSON helper for media the factory hands to the web player (no member is called).
package com.jwplayer.api.internal.json;

public class MediaJsonHelper extends com.jwplayer.api.ads.json.h_2 {
}
