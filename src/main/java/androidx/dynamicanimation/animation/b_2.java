package androidx.dynamicanimation.animation;

import com.jwplayer.pub.api.events.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the player's JSON event parsers: each subclass turns one family of event types and the
 * JSON the web player sends with them into the matching Event for the player held in b.
 */
public abstract class b_2 {
    /**
     * The player the parsed events belong to; the event handler sets it before parsing.
     */
    public Object b;

    public b_2(int kind) {
    }

    /**
     * Returns the event for type built from json, or null for a type the parser does not handle.
     */
    public abstract Event a(Enum type, JSONObject json) throws JSONException;
}
