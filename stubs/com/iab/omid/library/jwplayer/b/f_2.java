// Open Measurement SDK stand-in (JW Player's bundled copy, not served): creative type of a measured ad.
package com.iab.omid.library.jwplayer.b;

public enum f_2 {
    DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO
}
