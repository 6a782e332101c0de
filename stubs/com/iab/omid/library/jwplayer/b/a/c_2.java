// Open Measurement SDK stand-in (JW Player's bundled copy, not served): player size state reported to measurement.
package com.iab.omid.library.jwplayer.b.a;

public enum c_2 {
    MINIMIZED, COLLAPSED, NORMAL, EXPANDED, FULLSCREEN
}
