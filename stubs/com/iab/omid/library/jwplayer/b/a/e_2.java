// Open Measurement SDK stand-in (JW Player's bundled copy, not served): the VAST properties of a measured ad.
package com.iab.omid.library.jwplayer.b.a;

import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {
    private final boolean skippable;
    private final Float skipOffset;
    private final boolean autoPlay;
    private final d_2 position;

    public e_2(boolean skippable, Float skipOffset, boolean autoPlay, d_2 position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    /** The properties as the measurement script reads them. */
    public JSONObject a() {
        JSONObject json = new JSONObject();
        try {
            json.put("skippable", skippable);
            if (skippable) {
                json.put("skipOffset", skipOffset);
            }
            json.put("autoPlay", autoPlay);
            json.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
