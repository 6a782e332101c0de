// Open Measurement SDK stand-in (JW Player's bundled copy, not served): the ad event publisher of a session.
package com.iab.omid.library.jwplayer.b;

public class a_2 {
    public final m_2 a;

    public a_2(m_2 session) {
        this.a = session;
    }
}
