// JW Player SDK stand-in (SDK not served): caption JSON conversion as the playback layer sees it.
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.captions.Caption;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

public interface ApiHandler {
    Caption parseJson(String json) throws JSONException;

    JSONArray listToJson(List<Caption> captions);
}
