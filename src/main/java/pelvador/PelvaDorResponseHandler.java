/*
 * Receives Volley feed responses and routes them: XML text goes to the dispatcher's onResponse,
 * while a JSON object is passed to the listener raw and then as a parsed playlist.
 */
package pelvador;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jwplayer.api.ads.json.t_2;
import com.jwplayer.api.ads.json.u_2;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import app.dispatch.TaggedDispatcher;
import handlers.PlaybackEventHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves both the success and the error callback, and feedKind selects the behaviour.
 * Every error goes to the owner's handleFeedError, whatever the kind.
 */
public final class PelvaDorResponseHandler implements Response.Listener, Response.ErrorListener {
    // 0 and 1 serve the XML feed request, 2 and 3 the JSON feed request
    public final int feedKind;
    /**
     * Gives access to the listener, as target, and the event handler, as payload, that responses
     * are routed to.
     */
    public final TaggedDispatcher owner;

    public PelvaDorResponseHandler(int feedKind, TaggedDispatcher owner) {
        this.feedKind = feedKind;
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        owner.handleFeedError(error);
    }

    @Override
    public final void onResponse(Object response) {
        // Kind 0 is the only case treated as text; every other kind is treated as a JSON object.
        switch (this.feedKind) {
            case 0:
                owner.onResponse((String) response);
                return;
            default:
                JSONObject feedJson = (JSONObject) response;
                // A null body is dropped without any callback.
                if (feedJson != null) {
                    ((PelvaDorListener) owner.target).onPelvaDorData(feedJson);
                    t_2 jsonHelper = u_2.providePlaylistItemJsonHelperInstance();
                    try {
                        // onPelvaDorData has already run, so feedData is set when the playlist is
                        // handled; a missing or malformed playlist array reports error 302611 and
                        // onRelatedPlaylist is not called.
                        List<PlaylistItem> playlist = jsonHelper.listFromJson(feedJson.getJSONArray("playlist"));
                        ((PelvaDorListener) owner.target).onRelatedPlaylist(playlist);
                    } catch (JSONException e) {
                        ((PlaybackEventHandler) owner.payload).reportError(302611, "Error code: 302611 Related Feed JSON Parsing Error");
                    }
                }
                return;
        }
    }
}
