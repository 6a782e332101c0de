// JW Player SDK stand-in (SDK not served): a playback controller type of the web player.
package com.longtailvideo.jwplayer.playback.controller;

public interface k_2 {
    void a();

    void b();

    void a(Exception e);
}
