// JW Player SDK stand-in (SDK not served): holds the ad settings JSON codec.
package com.jwplayer.api.ads.json.holder;

import com.jwplayer.api.ads.json.JsonCodec;

public final class JsonCodecHolder {
    private static JsonCodec codec;

    private JsonCodecHolder() {
    }

    /** The codec the player registered; null until one is set. */
    public static JsonCodec get() {
        return codec;
    }

    public static void set(JsonCodec jsonCodec) {
        codec = jsonCodec;
    }
}
