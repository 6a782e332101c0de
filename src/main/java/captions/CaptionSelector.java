/*
 * Tracks the active caption track and switches the player to it. setCurrentCaption checks the
 * index against captions, treats index 0 as captions off, and otherwise reads the track id stored
 * at the same index in captionIds. It then updates currentLabel and selectedTrackId, calls
 * view.selectTrack with type 2, and finally reports the new index to listener. captions and
 * captionIds are read with the same index, so they must be filled in step.
 */
package captions;

import handlers.PlaybackEventHandler;

import com.jwplayer.pub.api.media.captions.Caption;

import java.util.ArrayList;

import androidx.collection.SparseArrayCompat;

import labels.CaptionLabels;

import app.player.jw.PlayerApi;

public final class CaptionSelector {
    public String currentLabel;
    public final ArrayList captions;
    public final SparseArrayCompat captionIds;
    public final com.longtailvideo.jwplayer.f.c.a_2 listener;
    public final CaptionLabels labels;
    public final PlaybackEventHandler eventSink;
    public int currentIndex = 0;
    public int selectedTrackId = -1;
    public final PlayerApi view;

    public CaptionSelector(CaptionLabels labels, PlayerApi webViewPlayer, PlaybackEventHandler eventSinks, com.longtailvideo.jwplayer.f.c.a_2 listener, String defaultActive) {
        this.view = webViewPlayer;
        this.listener = listener;
        this.currentLabel = defaultActive;
        this.captions = new ArrayList<>();
        this.captionIds = new SparseArrayCompat();
        this.labels = labels;
        this.eventSink = eventSinks;
    }

    public final void setCurrentCaption(int index) {
        // Any out-of-range index is ignored with no state change and no listener call, and so is
        // every index when captions is empty.
        if (index < 0 || index >= this.captions.size()) {
            return;
        }
        this.currentIndex = index;
        // For index 0 the label comes from labels and selectTrack receives -1, while
        // selectedTrackId keeps its previous value.
        if (index == 0) {
            this.currentLabel = this.labels.getOffLabel();
            this.view.selectTrack(2, -1);
        } else {
            // If no id is stored at index, the default -1 is used, so selectTrack also receives
            // -1.
            this.selectedTrackId = ((Integer) this.captionIds.get(index, -1)).intValue();
            this.currentLabel = ((Caption) this.captions.get(index)).getLabel();
            this.view.selectTrack(2, this.selectedTrackId);
        }
        // Runs after selectTrack in both branches, so the listener sees the already-applied index.
        this.listener.a(this.currentIndex);
    }
}
