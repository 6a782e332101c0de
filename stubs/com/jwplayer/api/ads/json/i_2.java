// JW Player SDK stand-in (SDK not served): seek bar markers to the web player's JSON.
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.markers.CueMarker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class i_2 {
    public JSONArray toJsonArray(List<CueMarker> cues) {
        JSONArray array = new JSONArray();
        for (CueMarker cue : cues) {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("begin", cue.getBegin());
                json.putOpt("end", cue.getEnd());
                json.putOpt("text", cue.getText());
                json.putOpt("cueType", cue.getCueType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(json);
        }
        return array;
    }
}
