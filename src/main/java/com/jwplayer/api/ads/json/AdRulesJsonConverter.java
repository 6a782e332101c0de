/*
 * Converts ad rules to and from JSON objects. parseJson reads start-on, frequency, time between
 * ads and start-on-seek into an AdRules builder, and toJson writes the same four keys back. Each
 * absent key leaves its builder value null. toJson leaves null values out, so unset rules do not
 * appear in the output.
 */
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.configuration.ads.AdRules;
import com.jwplayer.pub.api.media.ads.AdClient;

import org.json.JSONException;
import org.json.JSONObject;

import defaults.AdDefaults;

public class AdRulesJsonConverter {
    public static final String PARAM_FREQUENCY = "frequency";
    public static final String PARAM_START_ON = "startOn";
    public static final String PARAM_TIME_BETWEEN_ADS = "timeBetweenAds";
    public static final String PARAM_START_ON_SEEK = "startOnSeek";

    public AdRules parseJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        AdRules.Builder builder = new AdRules.Builder();

        Integer startOnInt = null;
        if (json.has(PARAM_START_ON)) {
            // getInt throws JSONException for a value that is not numeric, failing the whole
            // parse.
            startOnInt = json.getInt(PARAM_START_ON);

        }
        builder.startOn(startOnInt);

        Integer frequencyInt = null;
        if (json.has(PARAM_FREQUENCY)) {
            AdClient adClient = AdDefaults.adClient;
            // Only integer values are taken as a frequency.
            Object object = json.get(PARAM_FREQUENCY);
            // A value such as the string "3" or the number 2.5 is not an Integer, so frequency
            // stays null rather than the parse failing.
            if (object instanceof Integer) {
                frequencyInt = json.getInt(PARAM_FREQUENCY);
            }
        }
        builder.frequency(frequencyInt);

        Integer timeBetweenAdsInt = null;
        if (json.has(PARAM_TIME_BETWEEN_ADS)) {
            timeBetweenAdsInt = json.getInt(PARAM_TIME_BETWEEN_ADS);
        }
        builder.timeBetweenAds(timeBetweenAdsInt);

        String offsetString = null;
        if (json.has(PARAM_START_ON_SEEK)) {
            offsetString = json.getString(PARAM_START_ON_SEEK);
        }
        builder.startOnSeek(offsetString);

        return builder.build();
    }

    public AdRules parseJson(String json) throws JSONException {
        if (json == null) {
            return null;
        }

        // Malformed text makes the JSONObject constructor throw JSONException to the caller.
        JSONObject jsonObject = new JSONObject(json);
        return parseJson(jsonObject);
    }

    public JSONObject toJson(AdRules adRules) {
        if (adRules == null) {
            return null;
        }

        JSONObject adRulesJson = new JSONObject();
        try {
            adRulesJson.putOpt(PARAM_START_ON, adRules.getStartOn());
            adRulesJson.putOpt(PARAM_FREQUENCY, adRules.getFrequency());
            adRulesJson.putOpt(PARAM_TIME_BETWEEN_ADS, adRules.getTimeBetweenAds());
            adRulesJson.putOpt(PARAM_START_ON_SEEK, adRules.getStartOnSeek());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adRulesJson;
    }
}
