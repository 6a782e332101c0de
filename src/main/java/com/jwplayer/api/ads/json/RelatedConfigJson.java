/*
 * Serializes a RelatedConfig into a JSON object and builds one back from JSON, writing and reading
 * the same five keys. The parse overloads all lead to the two-argument form. That form can put a
 * media ID into the file value before handing every field to RelatedConfig.Builder.
 */
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.configuration.RelatedConfig;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RelatedConfigJson
{
    public static final String PARAM_FILE = "file";
    public static final String PARAM_ON_COMPLETE = "oncomplete";
    public static final String PARAM_ON_CLICK = "onclick";
    public static final String PARAM_AUTO_PLAY_TIMER = "autoplaytimer";
    public static final String PARAM_AUTO_PLAY_MESSAGE = "autoplaymessage";
    
    /**
     * Fields that are null are left out, because putOpt ignores null values.
     */
    public JSONObject toJson(RelatedConfig relatedConfig)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.putOpt(PARAM_FILE, relatedConfig.mFile);
            json.putOpt(PARAM_ON_COMPLETE, relatedConfig.mOnComplete);
            json.putOpt(PARAM_ON_CLICK, relatedConfig.mOnClick);
            json.putOpt(PARAM_AUTO_PLAY_TIMER, relatedConfig.mAutoPlayTimer);
            json.putOpt(PARAM_AUTO_PLAY_MESSAGE, relatedConfig.mAutoPlayMessage);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json;
    }

    public RelatedConfig parseJson(String relatedJsonStr) throws JSONException
    {
        return parseJson(new JSONObject(relatedJsonStr));
    }
    
    public RelatedConfig parseJson(JSONObject relatedJson)
    {
        // With no media ID, the file value is passed through unchanged.
        return parseJson(relatedJson, null);
    }

    public RelatedConfig parseJson(JSONObject relatedJson, String mediaId)
    {
        RelatedConfig.Builder builder = new RelatedConfig.Builder();
        String file = relatedJson.optString(PARAM_FILE, null);

        if (file != null)
        {
            String lowerFile = file.toLowerCase(Locale.US);
            // The placeholder is found case-insensitively on a lowercased copy, but the cut is
            // made on the original string, and only the first occurrence is replaced. For example,
            // "feed/MEDIAID.json" with mediaId "abc" becomes "feed/abc.json".
            int mediaIdIndex = lowerFile.indexOf("mediaid");
            if (mediaIdIndex >= 0 && mediaId != null)
            {
                String prefix = file.substring(0, mediaIdIndex);

                // mediaid string is 7 characters...thus + 7
                String suffix = file.substring(mediaIdIndex + 7);
                file = prefix + mediaId + suffix;
            }
        }

        builder.file(file);
        builder.onComplete(relatedJson.optString(PARAM_ON_COMPLETE, null));
        builder.onClick(relatedJson.optString(PARAM_ON_CLICK, null));
        builder.autoPlayMessage(relatedJson.optString(PARAM_AUTO_PLAY_MESSAGE, null));

        // Optional Object; only set if needed.
        if (relatedJson.has(PARAM_AUTO_PLAY_TIMER))
        {
            // The timer is set only when the key is present. The default of 10 applies only when
            // the key exists but its value cannot be read as an int.
            builder.autoPlayTimer(relatedJson.optInt(PARAM_AUTO_PLAY_TIMER, 10));
        }

        return builder.build();
    }
}
