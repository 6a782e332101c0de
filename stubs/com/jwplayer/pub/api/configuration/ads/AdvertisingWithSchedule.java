// JW Player SDK stand-in (SDK not served): ad settings that carry an ad schedule.
package com.jwplayer.pub.api.configuration.ads;

import com.jwplayer.pub.api.media.ads.AdBreak;

import java.util.List;

public interface AdvertisingWithSchedule {
    List<AdBreak> getSchedule();
}
