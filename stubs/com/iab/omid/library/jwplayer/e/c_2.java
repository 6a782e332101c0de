// Open Measurement SDK stand-in (JW Player's bundled copy, not served): checks of the session state before an event.
package com.iab.omid.library.jwplayer.e;

import com.iab.omid.library.jwplayer.b.m_2;

public final class c_2 {
    private c_2() {
    }

    /** Events may be sent only between start and finish. */
    public static void a(m_2 session) {
        if (!session.e) {
            throw new IllegalStateException("AdSession is not started");
        }
        b(session);
    }

    /** Nothing may be sent after finish. */
    public static void b(m_2 session) {
        if (session.f) {
            throw new IllegalStateException("AdSession is finished");
        }
    }
}
