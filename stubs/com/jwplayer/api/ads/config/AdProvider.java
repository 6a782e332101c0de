// JW Player SDK stand-in (SDK not served): the app's ad provider given to an ads config.
package com.jwplayer.api.ads.config;

public interface AdProvider {
}
