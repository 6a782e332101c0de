/*
 * Sends the player script a captions change: the selected track index is wrapped in a JSON object
 * and passed, as a trigger call, through the WebViewPlayerBridge held in field a.
 */
package com.longtailvideo.jwplayer.f.c;

import com.jwplayer.api.ads.json.h_2;
import com.longtailvideo.jwplayer.f.g_2;
import com.longtailvideo.jwplayer.j.a.c_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.WebViewPlayerBridge;

public final class a_2 {
    public final g_2 a;
    public final h_2 b;

    public a_2(WebViewPlayerBridge scriptRunner, h_2 apiHandler) {
        this.a = scriptRunner;
        this.b = apiHandler;
    }

    // Triggers the "captionsChanged" event on the player script with the selected track index.
    public final void a(final int index) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track", index);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        final String event = "captionsChanged";
        // For index 2 the script is playerInstance.trigger('captionsChanged', {"track":2}); and if
        // put failed, the object stays {} and the event still fires.
        a.a(String.format("playerInstance.%s", String.format("trigger('%s', %s);", event, jsonObject.toString())), true, true, new c_2[0]);
    }
}
