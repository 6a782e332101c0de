/*
 * Converts ad breaks to and from org.json objects and arrays. The list readers parse each array
 * element with parseJson, and toJsonArray maps each break through toJson. Tags, offset, skip
 * offset, ad type and custom parameters each use a JSON key given by the constants. Null input to
 * any public method gives null back. Parse errors surface as JSONException, while toJson catches
 * its own and returns what it had built so far.
 */
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.AdType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBreakJsonConverter {
    public static final String PARAM_TAG = "tag";
    public static final String PARAM_OFFSET = "offset";
    public static final String PARAM_SKIP_OFFSET = "skipoffset";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_AD = "ad";
    public static final String PARAM_CUST_PARAMS = "custParams";
    private static final AdType defaultAdType = AdType.LINEAR;

    public List<AdBreak> listFromJson(JSONArray json) throws JSONException {
        if (json == null) {
            return null;
        }

        ArrayList<AdBreak> adBreaks = new ArrayList<>();

        for (int i = 0; i < json.length(); i++) {
            // getJSONObject throws if an element is not an object, so one bad element fails the
            // whole list.
            JSONObject jsonAdBreak = json.getJSONObject(i);
            AdBreak adBreak = parseJson(jsonAdBreak);
            adBreaks.add(adBreak);
        }

        return adBreaks;
    }

    public List<AdBreak> listFromJson(String json) throws JSONException {
        if (json == null) {
            return null;
        }

        JSONArray jsonArray = new JSONArray(json);
        return listFromJson(jsonArray);
    }

    public AdBreak parseJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        AdBreak.Builder builder = new AdBreak.Builder();

        // Tags may sit in a nested "ad" object or at the top level.
        if (json.has(PARAM_AD)) {
            parseTags(json.getJSONObject(PARAM_AD), builder);
        } else {
            parseTags(json, builder);
        }

        // An absent offset stays null rather than becoming an empty string.
        builder.offset(json.optString(PARAM_OFFSET, null));

        Integer skipOffset = null;
        if (json.has(PARAM_SKIP_OFFSET)) {
            // getInt throws JSONException when the value cannot be read as a number.
            skipOffset = json.getInt(PARAM_SKIP_OFFSET);
        }
        builder.skipOffset(skipOffset);

        // optString gives an empty string when the key is absent, so a break without a type falls
        // back to LINEAR.
        String adTypeString = json.optString(PARAM_TYPE);
        AdType adType = defaultAdType;
        if (!adTypeString.isEmpty()) {
            adType = AdType.valueByName(adTypeString);
        }
        builder.adType(adType);

        if (json.has(PARAM_CUST_PARAMS)) {
            JSONObject custParamsJson = json.getJSONObject(PARAM_CUST_PARAMS);
            JSONArray custParamsJsonKey = custParamsJson.names();
            // names() is null for an empty object, in which case no custom parameters are set on
            // the builder.
            if (null != custParamsJsonKey) {
                Map<String, String> custParamsMap = new HashMap<>();
                for (int j = 0; j < custParamsJsonKey.length(); j++) {
                    String name = custParamsJsonKey.getString(j);
                    String data = custParamsJson.getString(name);
                    custParamsMap.put(name, data);
                }

                builder.customParams(custParamsMap);
            }
        }

        return builder.build();
    }

    public AdBreak parseJson(String json) throws JSONException {
        if (json == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject(json);
        return parseJson(jsonObject);
    }

    private static void parseTags(JSONObject json, AdBreak.Builder builder) throws JSONException {
        // optJSONArray returns null unless the value is an array, so a single tag string, or no
        // tag at all, goes to the else branch, where a missing key yields an empty string.
        JSONArray tagJsonArray = json.optJSONArray(PARAM_TAG);
        if (tagJsonArray != null) {
            ArrayList<String> tagsList = new ArrayList<>();
            for (int i = 0; i < tagJsonArray.length(); i++) {
                tagsList.add(tagJsonArray.getString(i));
            }

            builder.tag(tagsList);
        } else {
            builder.tag(json.optString(PARAM_TAG));
        }
    }

    public JSONObject toJson(AdBreak adBreak) {
        if (adBreak == null) {
            return null;
        }

        JSONObject adBreakJson = new JSONObject();
        try {
            if (adBreak.getTag() != null) {
                // More than one tag is written as an array and exactly one as a plain string, the
                // two shapes parseTags reads back.
                if (adBreak.getTag().size() > 1) {
                    JSONArray tagsJsonArray = new JSONArray();
                    for (String adTag : adBreak.getTag()) {
                        tagsJsonArray.put(adTag);
                    }

                    adBreakJson.putOpt(PARAM_TAG, tagsJsonArray);
                } else {
                    adBreakJson.putOpt(PARAM_TAG, adBreak.getTag().get(0));
                }
            }
            // putOpt skips null values, so an unset offset or skip offset leaves its key out.
            adBreakJson.putOpt(PARAM_OFFSET, adBreak.getOffset());
            adBreakJson.putOpt(PARAM_SKIP_OFFSET, adBreak.getSkipOffset());
            // The enum name is lowercased with a fixed locale, so LINEAR becomes "linear" whatever
            // the device language.
            adBreakJson.putOpt(PARAM_TYPE, adBreak.getAdType().toString().toLowerCase(Locale.US));

            if (adBreak.getCustomParams() != null) {
                JSONObject custParamsJson = new JSONObject();
                for (String customParamKey : adBreak.getCustomParams().keySet()) {
                    custParamsJson.putOpt(customParamKey, adBreak.getCustomParams().get(customParamKey));
                }

                adBreakJson.putOpt(PARAM_CUST_PARAMS, custParamsJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adBreakJson;
    }

    public JSONArray toJsonArray(List<AdBreak> adBreaks) {
        if (adBreaks == null) {
            return null;
        }

        JSONArray adBreakArray = new JSONArray();
        for (AdBreak adBreak : adBreaks) {
            // Entries keep the order of the input list.
            adBreakArray.put(toJson(adBreak));
        }

        return adBreakArray;
    }
}
