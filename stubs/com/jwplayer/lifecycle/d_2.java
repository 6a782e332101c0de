// JW Player SDK stand-in (SDK not served): observer of the host being destroyed.
package com.jwplayer.lifecycle;

public interface d_2 {
    /** The host is destroyed. */
    void b_();
}
