// JW Player SDK stand-in (SDK not served): the ad media file reader (no member is called).
package com.jwplayer.api.ads.json;

public class o_2 {
}
