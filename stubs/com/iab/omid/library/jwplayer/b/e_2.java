// Open Measurement SDK stand-in (JW Player's bundled copy, not served): kind of ad session content.
package com.iab.omid.library.jwplayer.b;

public enum e_2 {
    HTML, NATIVE, JAVASCRIPT
}
