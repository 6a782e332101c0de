// Open Measurement SDK stand-in (JW Player's bundled copy, not served): kind of user interaction with an ad.
package com.iab.omid.library.jwplayer.b.a;

public enum a_2 {
    CLICK, INVITATION_ACCEPTED
}
