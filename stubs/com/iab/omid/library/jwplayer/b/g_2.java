// Open Measurement SDK stand-in (JW Player's bundled copy, not served): why a view may cover a measured ad.
package com.iab.omid.library.jwplayer.b;

public enum g_2 {
    VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER
}
