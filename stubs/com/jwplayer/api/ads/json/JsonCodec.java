// JW Player SDK stand-in (SDK not served): ad settings to and from JSON, for parcelling.
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonCodec {
    JSONObject toJson(AdvertisingConfig config);

    AdvertisingConfig parseJson(String json) throws JSONException;
}
