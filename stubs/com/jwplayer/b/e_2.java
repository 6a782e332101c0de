// JW Player SDK stand-in (SDK not served): playback session control of the web bridge.
package com.jwplayer.b;

public interface e_2 {
    /** Resumes playback stopped by a pause. */
    void a();

    /** Pauses playback. */
    void b();
}
