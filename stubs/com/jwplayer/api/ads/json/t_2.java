// JW Player SDK stand-in (SDK not served): playlist item to and from the web player's JSON.
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class t_2 {
    private final h_2 captions = new h_2();
    private final MediaSourceSerializer sources = new MediaSourceSerializer();

    public JSONObject toJson(PlaylistItem item) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", item.getFile());
            json.putOpt("title", item.getTitle());
            json.putOpt("description", item.getDescription());
            json.putOpt("image", item.getImage());
            json.putOpt("mediaid", item.getMediaId());
            json.putOpt("recommendations", item.getRecommendations());
            json.putOpt("duration", item.getDuration());
            if (item.getSources() != null) {
                json.put("sources", sources.toJsonArray(item.getSources()));
            }
            if (item.getTracks() != null) {
                json.put("tracks", captions.listToJson(item.getTracks()));
            }
            if (item.getHttpHeaders() != null) {
                json.put("httpheaders", new JSONObject(item.getHttpHeaders()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public JSONArray toJsonArray(List<PlaylistItem> items) {
        JSONArray array = new JSONArray();
        for (PlaylistItem item : items) {
            array.put(toJson(item));
        }
        return array;
    }

    public PlaylistItem parseJson_2(String json) throws JSONException {
        return parseJson_3(new JSONObject(json));
    }

    public PlaylistItem parseJson(String json) throws JSONException {
        return parseJson_2(json);
    }

    public PlaylistItem parseJson(JSONObject json) throws JSONException {
        return parseJson_3(json);
    }

    public PlaylistItem parseJson_3(JSONObject json) throws JSONException {
        PlaylistItem.Builder builder = new PlaylistItem.Builder()
                .file(json.optString("file", null))
                .title(json.optString("title", null))
                .description(json.optString("description", null))
                .image(json.optString("image", null))
                .mediaId(json.optString("mediaid", null))
                .recommendations(json.optString("recommendations", null));
        if (json.has("duration")) {
            builder.duration(json.getInt("duration"));
        }
        if (json.has("sources")) {
            builder.sources(sources.listFromJson(json.getJSONArray("sources")));
        }
        if (json.has("tracks")) {
            builder.tracks(captions.listFromJson(json.getJSONArray("tracks")));
        }
        JSONObject headers = json.optJSONObject("httpheaders");
        if (headers != null) {
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, headers.getString(key));
            }
            builder.httpHeaders(map);
        }
        return builder.build();
    }

    public List<PlaylistItem> listFromJson(JSONArray array) throws JSONException {
        List<PlaylistItem> items = new ArrayList<>();
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            items.add(parseJson_3(array.getJSONObject(i)));
        }
        return items;
    }
}
