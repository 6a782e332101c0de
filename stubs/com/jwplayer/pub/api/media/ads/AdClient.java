// JW Player SDK stand-in (SDK not served): the ad client that serves an ad.
package com.jwplayer.pub.api.media.ads;

public enum AdClient {
    VAST, IMA, IMA_DAI
}
