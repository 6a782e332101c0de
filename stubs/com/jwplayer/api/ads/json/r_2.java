// JW Player SDK stand-in (SDK not served): the setup JSON writer type the web bridge is handed.
package com.jwplayer.api.ads.json;

public interface r_2 {
}
