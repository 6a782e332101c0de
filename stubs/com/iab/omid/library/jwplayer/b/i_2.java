// Open Measurement SDK stand-in (JW Player's bundled copy, not served): which side reports measurement events.
package com.iab.omid.library.jwplayer.b;

public enum i_2 {
    NATIVE, JAVASCRIPT, NONE
}
