// JW Player SDK stand-in (SDK not served): captions to and from the web player's JSON.
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class h_2 implements ApiHandler {
    public JSONObject toJson(Caption caption) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", caption.getFile());
            json.putOpt("label", caption.getLabel());
            json.putOpt("kind", caption.getKind() == null ? null : caption.getKind().name().toLowerCase(Locale.US));
            json.put("default", caption.isDefault());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public JSONArray listToJson(List<Caption> captions) {
        JSONArray array = new JSONArray();
        for (Caption caption : captions) {
            array.put(toJson(caption));
        }
        return array;
    }

    @Override
    public Caption parseJson(String json) throws JSONException {
        return parseJson(new JSONObject(json));
    }

    public Caption parseJson(JSONObject json) {
        Caption.Builder builder = new Caption.Builder()
                .file(json.optString("file", null))
                .label(json.optString("label", null))
                .isDefault(json.optBoolean("default", false));
        String kind = json.optString("kind", null);
        if (kind != null) {
            builder.kind(CaptionType.valueOf(kind.toUpperCase(Locale.US)));
        }
        return builder.build();
    }

    public List<Caption> listFromJson(JSONArray array) throws JSONException {
        List<Caption> captions = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            captions.add(parseJson(array.getJSONObject(i)));
        }
        return captions;
    }
}
