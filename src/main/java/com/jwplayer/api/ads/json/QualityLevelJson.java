/*
 * Converts quality levels between org.json values and QualityLevel objects in both directions, for
 * single entries and for lists. The list methods loop over their input and hand each element to
 * parseJson or toJson. Every public method returns null for null input rather than throwing.
 * Reading and writing share the PARAM constants as key names, so a level written by toJson can be
 * read back by parseJson.
 */
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityLevelJson
{
    public static final String PARAM_BITRATE = "bitrate";
    public static final String PARAM_HEIGHT = "height";
    public static final String PARAM_WIDTH = "width";
    public static final String PARAM_INDEX = "index";
    public static final String PARAM_PLAYLIST_POSITION = "playlistPosition";
    public static final String PARAM_LABEL = "label";
    
    public List<QualityLevel> listFromJson(String qualityLevelJsonArrayStr) throws JSONException
    {
        if (qualityLevelJsonArrayStr == null)
        {
            return null;
        }
        
        // A string that is not a JSON array makes the JSONArray constructor throw JSONException,
        // which propagates to the caller.
        return listFromJson(new JSONArray(qualityLevelJsonArrayStr));
    }

    public List<QualityLevel> listFromJson(JSONArray qualityLevelJsonArray) throws JSONException
    {
        if (qualityLevelJsonArray == null)
        {
            return null;
        }

        List<QualityLevel> qualityLevels = new ArrayList<>();
        
        for (int i = 0; i < qualityLevelJsonArray.length(); i++)
        {
            // getJSONObject throws if an element is not an object, so a single bad element aborts
            // the whole list instead of being skipped.
            qualityLevels.add(parseJson(qualityLevelJsonArray.getJSONObject(i)));
        }
        
        return qualityLevels;
    }

    public JSONArray toJsonArray(List<QualityLevel> qualityLevels)
    {
        if (qualityLevels == null)
        {
            return null;
        }

        JSONArray jsonArray = new JSONArray();

        for (QualityLevel qualityLevel : qualityLevels)
        {
            jsonArray.put(toJson(qualityLevel));
        }

        return jsonArray;
    }

    public QualityLevel parseJson(String jsonStr) throws JSONException
    {
        if (jsonStr == null)
        {
            return null;
        }

        return parseJson(new JSONObject(jsonStr));
    }

    public QualityLevel parseJson(JSONObject json)
    {
        if (json == null)
        {
            return null;
        }

        // Missing keys become -1 for the numbers and an empty label. For example,
        // {"bitrate":800000} yields bitrate 800000, with width, height, trackIndex and
        // playlistPosition all -1.
        String label = json.optString(PARAM_LABEL);
        int bitrate = json.optInt(PARAM_BITRATE, -1);
        int width = json.optInt(PARAM_WIDTH, -1);
        int height = json.optInt(PARAM_HEIGHT, -1);
        int trackIndex = json.optInt(PARAM_INDEX, -1);
        int playlistPosition = json.optInt(PARAM_PLAYLIST_POSITION, -1);

        return new QualityLevel.Builder()
                .label(label)
                .bitrate(bitrate)
                .width(width)
                .height(height)
                .trackIndex(trackIndex)
                .playlistPosition(playlistPosition)
                .build();
    }

    public JSONObject toJson(QualityLevel qualityLevel)
    {
        if (qualityLevel == null)
        {
            return null;
        }

        JSONObject json = new JSONObject();

        try
        {
            // putOpt skips null values, so a level without a label gets no label key. The int
            // getters are boxed and always written.
            json.putOpt(PARAM_LABEL, qualityLevel.getLabel());
            json.putOpt(PARAM_BITRATE, qualityLevel.getBitrate());
            json.putOpt(PARAM_HEIGHT, qualityLevel.getHeight());
            json.putOpt(PARAM_WIDTH, qualityLevel.getWidth());
            json.putOpt(PARAM_INDEX, qualityLevel.getTrackIndex());
            json.putOpt(PARAM_PLAYLIST_POSITION, qualityLevel.getPlaylistPosition());
        }
        catch (JSONException e)
        {
            // On failure the partly filled object is still returned.
            e.printStackTrace();
        }

        return json;
    }
}
