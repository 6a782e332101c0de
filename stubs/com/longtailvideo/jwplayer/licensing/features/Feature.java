// JW Player SDK stand-in (SDK not served): licensed player features.
package com.longtailvideo.jwplayer.licensing.features;

public enum Feature {
    ADS
}
