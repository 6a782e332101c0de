// JW Player SDK stand-in (SDK not served): the playback session control the web bridge is handed.
package com.jwplayer.b;

public interface f_2 extends e_2 {
}
