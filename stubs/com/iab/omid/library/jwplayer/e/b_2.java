// Open Measurement SDK stand-in (JW Player's bundled copy, not served): JSON helper of measurement.
package com.iab.omid.library.jwplayer.e;

import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {
    private b_2() {
    }

    /** Puts a value, dropping it when JSON refuses it. */
    public static void a(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
