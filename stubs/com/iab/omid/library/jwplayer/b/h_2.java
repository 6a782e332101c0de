// Open Measurement SDK stand-in (JW Player's bundled copy, not served): what counts as an ad impression.
package com.iab.omid.library.jwplayer.b;

public enum h_2 {
    DEFINED_BY_JAVASCRIPT, UNSPECIFIED, LOADED, BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER
}
