// JW Player SDK stand-in (SDK not served): reads an ad verification vendor.
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.configuration.ads.VerificationVendor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class z_2 {
    /** Null when the entry names no vendor. */
    public static VerificationVendor a(JSONObject json) {
        String vendor = json.optString("vendor", null);
        if (vendor == null) {
            return null;
        }
        List<String> trackers = new ArrayList<>();
        JSONArray array = json.optJSONArray("verificationNotExecuted");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                trackers.add(array.optString(i));
            }
        }
        return new VerificationVendor(vendor, json.optString("javaScriptResource", null),
                json.optString("verificationParameters", null), trackers);
    }
}
