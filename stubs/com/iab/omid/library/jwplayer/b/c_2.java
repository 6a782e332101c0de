// Open Measurement SDK stand-in (JW Player's bundled copy, not served): configuration of an ad session.
package com.iab.omid.library.jwplayer.b;

public class c_2 {
    public final f_2 a;
    /** Who reports impressions. */
    public final i_2 b;
    public final h_2 c;
    public final i_2 d;

    public c_2(f_2 creativeType, h_2 impressionType, i_2 impressionOwner, i_2 mediaEventsOwner) {
        this.a = creativeType;
        this.c = impressionType;
        this.b = impressionOwner;
        this.d = mediaEventsOwner;
    }
}
