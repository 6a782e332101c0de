// JW Player SDK stand-in (SDK not served): ad settings with VAST texts and measurement settings.
package com.jwplayer.pub.api.configuration.ads;

public interface AdvertisingWithVastCustomizations {
    String getAdMessage();

    String getSkipMessage();

    String getSkipText();

    String getAdPodMessage();

    Integer getSkipOffset();

    OmidConfig getOmidConfig();
}
