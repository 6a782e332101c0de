// JW Player SDK stand-in (SDK not served): reads IMA DAI stream settings.
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class ImaDaiSettingsParser {
    public ImaDaiSettings parseJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        ImaDaiSettings.StreamType type = ImaDaiSettings.StreamType.valueOf(
                obj.optString("streamType", "hls").toUpperCase(Locale.US));
        String apiKey = obj.optString("apiKey", null);
        if (obj.has("assetKey")) {
            return new ImaDaiSettings(obj.getString("assetKey"), type, apiKey);
        }
        return new ImaDaiSettings(obj.getString("cmsId"), obj.getString("videoId"), type, apiKey);
    }
}
