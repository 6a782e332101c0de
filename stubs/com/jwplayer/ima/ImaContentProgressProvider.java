// JW Player SDK stand-in (SDK not served): content progress the IMA controller is handed.
package com.jwplayer.ima;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public interface ImaContentProgressProvider extends ContentProgressProvider {
}
