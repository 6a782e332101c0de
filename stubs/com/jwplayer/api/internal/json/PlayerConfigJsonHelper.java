// JW Player SDK stand-in (SDK not served): player config JSON helper the factory hands to the web bridge (no member is called).
package com.jwplayer.api.internal.json;

public class PlayerConfigJsonHelper implements com.jwplayer.api.ads.json.r_2 {
}
