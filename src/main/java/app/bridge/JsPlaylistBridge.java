/*
 * Receives playlist item callbacks from JavaScript running in a WebView and hands them to a Java
 * listener. When playlistCallback is set, the item JSON is parsed and the listener is called on
 * the handler's thread with decisionHandler, whose answers go back to controller. Without a
 * listener, playback simply continues through loadSource(null).
 */
package app.bridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;


import com.jwplayer.api.ads.json.t_2;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.fullscreen.delegates.a_2;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import org.json.JSONException;

public final class JsPlaylistBridge {
    public final Handler handler;
    public final PlaybackControls controller;
    public final t_2 jsonParser;
    public VideoPlayerEvents.PlaylistItemCallbackListener playlistCallback;
    public final PlaylistItemDecisionHandler decisionHandler = new PlaylistItemDecisionHandler(this);

    public JsPlaylistBridge(Handler handler, WebView webView, PlaybackControls controller, t_2 jsonParser) {
        this.handler = handler;
        this.controller = controller;
        this.jsonParser = jsonParser;
        // Work involving the WebView is posted to the handler instead of running inside the
        // constructor.
        handler.post(new a_2(10, this, webView));
    }

    @JavascriptInterface
    public final void onPlaylistItemCallbackInvoked(String itemJson, int i) {
        if (this.playlistCallback != null) {
            PlaylistItem playlistItem = null;
            try {
                playlistItem = this.jsonParser.parseJson_2(itemJson);
            } catch (JSONException ignored) {
                // an unparsable item is passed on as null
            }
            final PlaylistItem nextItem = playlistItem;
            // JavaScript interface methods run on a WebView background thread, so the listener
            // call is moved onto the handler; nextItem is a final copy so the lambda can capture
            // it.
            this.handler.post(() -> this.playlistCallback.onBeforeNextPlaylistItem(this.decisionHandler, nextItem, i));
            return;
        }
        this.controller.loadSource(null);
    }
}
