// JW Player SDK stand-in (SDK not served): the quartiles of an ad reached so far.
package com.longtailvideo.jwplayer.vast.a;

public enum g_2 {
    UNKNOWN, START, FIRST, SECOND, THIRD
}
