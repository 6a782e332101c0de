// JW Player SDK stand-in (SDK not served): licence editions.
package com.longtailvideo.jwplayer.j.a;

public enum a_2 {
    INVALID, FREE, TRIAL, DEVELOPER
}
