// JW Player SDK stand-in (SDK not served): app and device facts as the web player's analytics JSON.
package com.jwplayer.api.ads.json;

import app.analytics4.AnalyticsStore;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsJsonHelper {
    public JSONObject toJson(AnalyticsStore store) {
        JSONObject json = new JSONObject();
        try {
            json.put("bundleId", store.bundleId);
            json.put("appName", store.appName);
            json.put("appVersion", store.appVersion);
            json.put("deviceModel", store.deviceModel);
            json.put("osVersion", store.osVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
