package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the object that a player helper works for, in b. As the related feed's analytics reporter,
 * b is the tracker that the feed events go to, and C builds an event's JSON payload.
 */
public final class m0_2 {
    public final Object b;

    public m0_2(Object b, int kind) {
        this.b = b;
    }

    /**
     * The event's JSON text: data with the feed's URL added as feedUrl when there is one.
     */
    public static String C(String feedUrl, JSONObject data) {
        if (feedUrl != null) {
            try {
                data.put("feedUrl", feedUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data.toString();
    }
}
