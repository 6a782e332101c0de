// JW Player SDK stand-in (SDK not served): setup listener (web bridge).
package com.jwplayer.d.a.a;

public interface a_2 {
    /** Listener of player setup. */
    interface c_2 {
        void a(e_2 setupEvent);
    }
}
