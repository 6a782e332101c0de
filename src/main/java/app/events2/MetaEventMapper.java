/*
 * Maps the META event type to a MetaEvent whose metadata is read from the payload's "metadata"
 * object by a shared MetadataSerializer; other i_2 types produce null.
 */
package app.events2;

import androidx.dynamicanimation.animation.b_2;

import com.jwplayer.api.ads.json.MetadataSerializer;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.MetaEvent;

import com.longtailvideo.jwplayer.f.a.b.i_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class MetaEventMapper extends b_2 {
    public static final MetadataSerializer metadataParser = new MetadataSerializer();

    public MetaEventMapper() {
        super(8);
    }

    @Override // androidx.dynamicanimation.animation.b_2
    public final Event a(Enum type, JSONObject json) throws JSONException {
        switch ((i_2) type) {
            case META:
                // getJSONObject throws JSONException when "metadata" is absent or not an object,
                // and that exception reaches the caller instead of producing null.
                return new MetaEvent((JWPlayer) b, metadataParser.parseJson(json.getJSONObject("metadata")));
            default:
                return null;
        }
    }
}
