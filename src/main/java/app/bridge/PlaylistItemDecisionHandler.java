/*
 * Turns a listener's decision about the next playlist item into controller commands: continuing
 * loads with null, modify loads the item serialized to JSON through the bridge's parser, and skip
 * stops playback.
 */
package app.bridge;

import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

public final class PlaylistItemDecisionHandler implements VideoPlayerEvents.PlaylistItemCallbackListener.PlaylistItemDecision {
    public final JsPlaylistBridge bridge;

    public PlaylistItemDecisionHandler(JsPlaylistBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void continuePlayback() {
        this.bridge.controller.loadSource(null);
    }

    @Override
    public final void modify(PlaylistItem playlistItem) {
        JsPlaylistBridge bridge = this.bridge;
        bridge.controller.loadSource(bridge.jsonParser.toJson(playlistItem).toString());
    }

    @Override
    public final void skip() {
        this.bridge.controller.stop();
    }
}
