// Stand-in for the Google IMA SDK's AdsRenderingSettings: how an ads manager shows its ads.
package com.google.ads.interactivemedia.v3.api;

public interface AdsRenderingSettings {
}
