// Open Measurement SDK stand-in (JW Player's bundled copy, not served): ad position reported to measurement.
package com.iab.omid.library.jwplayer.b.a;

public enum d_2 {
    PREROLL, MIDROLL, POSTROLL, STANDALONE
}
