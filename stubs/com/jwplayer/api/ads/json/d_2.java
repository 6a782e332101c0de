// JW Player SDK stand-in (SDK not served): reads the ad schedule entry of an ad event.
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.events.AdScheduleFromEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public AdScheduleFromEvent parseJson_3(JSONObject json) throws JSONException {
        JSONObject schedule = json.has("adSchedule") ? json.getJSONObject("adSchedule") : json;
        List<String> tags = new ArrayList<>();
        JSONArray tagArray = schedule.optJSONArray("tags");
        if (tagArray != null) {
            for (int i = 0; i < tagArray.length(); i++) {
                tags.add(tagArray.getString(i));
            }
        }
        return new AdScheduleFromEvent(schedule.optInt("item", 0), schedule.optString("breakid", null), tags,
                schedule.optString("offset", null));
    }
}
