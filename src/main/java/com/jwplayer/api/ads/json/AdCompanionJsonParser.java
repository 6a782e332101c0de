/*
 * Builds an AdCompanion from a JSON object, reading click and resource strings, a type name,
 * height, width and an optional creativeview array of strings. Missing strings become empty and
 * missing sizes become 0. A creativeview value that is not an array makes the method return null.
 */
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdCompanion;
import com.jwplayer.pub.api.media.ads.AdCompanionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import defaults.AdDefaults;

public final class AdCompanionJsonParser {

    public static AdCompanion parseAdCompanion(JSONObject json) {
        try {
            String click = json.optString("click");
            String resource = json.optString("resource");
            AdClient adClient = AdDefaults.adClient;
            String typeString = json.optString("type");
            AdCompanionType companionType;
            try {
                // The name is uppercased with a fixed locale so lowercase names match the enum
                // constants; an absent type gives an empty string, which also fails here and takes
                // the default.
                companionType = AdCompanionType.valueOf(typeString.toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                // Unknown type names fall back to the default companion type.
                companionType = AdDefaults.companionType;
            }
            int companionHeight = json.optInt("height");
            int companionWidth = json.optInt("width");
            List<String> creativeView;

            if (json.has("creativeview")) {
                creativeView = new ArrayList<>();

                JSONArray creativeViewJson = json.getJSONArray("creativeview");
                for (int i = 0; i < creativeViewJson.length(); i++) {
                    creativeView.add(creativeViewJson.getString(i));
                }
            } else {
                // An absent key gives an empty list rather than null.
                creativeView = Collections.emptyList();
            }

            return new AdCompanion(click, companionHeight, companionWidth, resource, companionType, creativeView);
        } catch (JSONException e) {
            return null;
        }
    }
}
