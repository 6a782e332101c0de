// JW Player SDK stand-in (SDK not served): reads the ad breaks of a VMAP schedule.
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.ads.VmapAdBreak;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class aa_2 {
    public List<VmapAdBreak> listFromJson(JSONArray array) throws JSONException {
        List<VmapAdBreak> breaks = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            breaks.add(new VmapAdBreak(json.optString("breakid", null), json.optString("offset", null), json.optString("tag", null)));
        }
        return breaks;
    }
}
