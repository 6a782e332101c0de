// JW Player SDK stand-in (SDK not served): audio tracks to and from the web player's JSON.
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.audio.AudioTrack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public JSONObject toJson(AudioTrack track) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", track.getName());
            json.putOpt("language", track.getLanguage());
            json.putOpt("groupid", track.getGroupId());
            json.put("defaulttrack", track.isDefaultTrack());
            json.put("autoselect", track.isAutoSelect());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public JSONArray toJsonArray(List<AudioTrack> tracks) {
        JSONArray array = new JSONArray();
        for (AudioTrack track : tracks) {
            array.put(toJson(track));
        }
        return array;
    }

    public List<AudioTrack> listFromJson(JSONArray array) throws JSONException {
        List<AudioTrack> tracks = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            tracks.add(new AudioTrack(json.optString("name", null), json.optString("language", null),
                    json.optString("groupid", null), json.optBoolean("defaulttrack", false), json.optBoolean("autoselect", true)));
        }
        return tracks;
    }
}
