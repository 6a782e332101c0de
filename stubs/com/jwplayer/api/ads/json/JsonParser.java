// JW Player SDK stand-in (SDK not served): playlist item JSON conversion as the playback layer sees it.
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public interface JsonParser {
    JSONObject toJson(PlaylistItem item);

    JSONArray toJsonArray(List<PlaylistItem> items);

    PlaylistItem parseJson(String json) throws JSONException;

    PlaylistItem parseJson(JSONObject json) throws JSONException;
}
