/*
 * Builds playlist or related-content player events from an event type and a JSON payload. The
 * category given at construction fixes which kind an instance produces. Playlist and related items
 * are parsed with the supplied t_2 parser, and unmatched types return null.
 */
package app.events2;

import androidx.dynamicanimation.animation.b_2;

import com.jwplayer.api.ads.json.t_2;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.RelatedCloseEvent;
import com.jwplayer.pub.api.events.RelatedOpenEvent;
import com.jwplayer.pub.api.events.RelatedPlayEvent;

import com.longtailvideo.jwplayer.f.a.b.l_2;
import com.longtailvideo.jwplayer.f.a.b.n_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistRelatedEventMapper extends b_2 {
    public final int category;
    public final t_2 playlistParser;

    /**
     * Category 0 selects playlist events and any other value selects related events. The type
     * passed later must then be an l_2 or an n_2 to match, or the switch cast fails.
     */
    public PlaylistRelatedEventMapper(t_2 jsonParser, int i) {
        super(8);
        this.category = i;
        this.playlistParser = jsonParser;
    }

    @Override // androidx.dynamicanimation.animation.b_2
    public final Event a(Enum type, JSONObject json) throws JSONException {
        int i = this.category;
        t_2 jsonParser = this.playlistParser;
        // Category 0 maps playlist events, any other category maps related events
        if (i != 0) {
            // A missing method or relatedFile becomes an empty string, and a missing items array
            // becomes an empty list rather than an exception.
            String str = "";
            switch ((n_2) type) {
                case OPEN:
                    return new RelatedOpenEvent((JWPlayer) b, json.optString("method", str), json.optString("relatedFile", str), jsonParser.listFromJson(json.has("items") ? json.getJSONArray("items") : new JSONArray()));
                case CLOSE:
                    return new RelatedCloseEvent((JWPlayer) b, json.optString("method", str));
                case PLAY:
                    // Here item is required, since getJSONObject throws if it is absent, while
                    // auto defaults to true and position defaults to 0.
                    return new RelatedPlayEvent((JWPlayer) b, jsonParser.parseJson_3(json.getJSONObject("item")), json.optBoolean("auto", true), json.optInt("position", 0));
                default:
                    return null;
            }
        }
        switch ((l_2) type) {
            case PLAYLIST_ITEM:
                // index and item are required: getInt and getJSONObject throw JSONException if
                // either is missing, unlike the lenient defaults in the related branch.
                return new PlaylistItemEvent((JWPlayer) b, json.getInt("index"), jsonParser.parseJson_3(json.getJSONObject("item")));
            case PLAYLIST_COMPLETE:
                return new PlaylistCompleteEvent((JWPlayer) b);
            case PLAYLIST:
                return new PlaylistEvent((JWPlayer) b, jsonParser.listFromJson(json.getJSONArray("playlist")));
            default:
                return null;
        }
    }
}
