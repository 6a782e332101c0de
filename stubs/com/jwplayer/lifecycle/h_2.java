// JW Player SDK stand-in (SDK not served): observer of the host stopping.
package com.jwplayer.lifecycle;

public interface h_2 {
    /** The host stopped. */
    void d();
}
