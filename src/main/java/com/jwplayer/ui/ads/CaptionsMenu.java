/*
 * Backs the captions submenu. Each incoming caption list is filtered to entries of kind CAPTIONS,
 * and the result is published together with the selected caption and a visibility flag through
 * inherited LiveData. onCaptionsList rebuilds the list, onCaptionsChanged moves the selection, and
 * a new playlist item clears everything. A user's pick reaches the captions controller as an index
 * into the filtered list. setup registers three listeners, and unsubscribe removes them and also
 * empties the list and selection.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.LiveData;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.ui.viewmodels.CaptionsMenuViewModel;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.events.CaptionsDispatcher;
import app.events.ControlBarEventBus;
import app.events.PlaylistEventDispatcher;
import com.jwplayer.playback.CaptionsController;
import com.jwplayer.ui.UiLayerRegistry;
import com.longtailvideo.jwplayer.core.events.types.CaptionEventType;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;

public final class CaptionsMenu extends ListViewModel implements VideoPlayerEvents.OnCaptionsChangedListener, VideoPlayerEvents.OnCaptionsListListener, VideoPlayerEvents.OnPlaylistItemListener, CaptionsMenuViewModel {
    private CaptionsDispatcher captionEvents;
    private PlaylistEventDispatcher playlistEvents;
    private CaptionsController captionSelector;

    @Override // com.jwplayer.ui.ads.ListViewModel
    public final void onSelectionChanged(Object item) {
        // Casts the generic pick and routes it through onItemSelected, which calls
        // super.onSelectionChanged itself, so this override is not entered again.
        onItemSelected((Caption) item);
    }

    public CaptionsMenu(@NonNull CaptionsDispatcher captionEvents, @NonNull PlaylistEventDispatcher playlistEvents,
                        @NonNull ControlBarEventBus controlBarEventBus, @NonNull UiLayerRegistry uiLayerRegistry,
                        CaptionsController captionSelector) {
        super(controlBarEventBus, UiGroup.SETTINGS_CAPTIONS_SUBMENU, uiLayerRegistry);
        this.captionEvents = captionEvents;
        this.playlistEvents = playlistEvents;
        this.captionSelector = captionSelector;
    }

    @Override // com.jwplayer.ui.ads.ListViewModel
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.captionEvents = null;
        this.captionSelector = null;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.CaptionsMenuViewModel
    @NonNull
    public final LiveData<Boolean> isMenuIconVisible() {
        // Icon visibility is the inherited pendingItems LiveData, which this class sets true only
        // when more than one caption survives filtering.
        return this.pendingItems;
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnCaptionsChangedListener
    public final void onCaptionsChanged(CaptionsChangedEvent event) {
        int currentIndex = event.getCurrentTrack();
        List<Caption> captions = (List) this.itemList.getValue();
        // Only an in-range index moves the selection. A negative or out-of-range index leaves the
        // previous selection in place rather than clearing it.
        if (captions != null && currentIndex >= 0 && currentIndex < captions.size()) {
            this.currentlySelectedItem.setValue((Caption) ((List) this.itemList.getValue()).get(currentIndex));
        }
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnCaptionsListListener
    public final void onCaptionsList(CaptionsListEvent event) {
        List<Caption> captionList = new ArrayList<>();
        for (Caption caption : event.getCaptions()) {
            // Entries of any other kind are dropped, so the published list can be shorter than the
            // event's list.
            if (caption.getKind() == CaptionType.CAPTIONS) {
                captionList.add(caption);
            }
        }
        this.itemList.setValue(captionList);
        this.pendingItems.setValue(captionList.size() > 1);
        // The event's index is looked up in the filtered list. For kept captions [A, B], index 1
        // selects B, while index 2 or -1 clears the selection.
        int currentIndex = event.getCurrentCaptionIndex();
        if (captionList.size() > 0 && currentIndex >= 0 && currentIndex < captionList.size()) {
            Caption currentTrack = captionList.get(currentIndex);
            this.currentlySelectedItem.setValue(currentTrack);
            return;
        }
        this.currentlySelectedItem.setValue(null);
    }

    @Override // com.jwplayer.pub.ui.viewmodels.CaptionsMenuViewModel
    public final void onItemSelected(Caption item) {
        // The base selection handling runs first, even for a null item.
        super.onSelectionChanged(item);
        List<Caption> captions = (List) this.itemList.getValue();
        // With a null item or no list, the controller is not called.
        if (item == null || captions == null) {
            return;
        }
        int indexOf = captions.indexOf(item);
        // A caption not in the list gives -1, which Math.max turns into 0. With [A, B], picking B
        // sends 1 and picking an unknown caption sends 0.
        this.captionSelector.setCaptionsTrack(Math.max(0, indexOf));
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlaylistItemListener
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // A new item invalidates the old captions, so the list, selection and flag stay reset
        // until the next CAPTIONS_LIST.
        this.itemList.setValue(null);
        this.currentlySelectedItem.setValue(null);
        this.pendingItems.setValue(false);
    }

    @Override // com.jwplayer.ui.ads.ListViewModel
    public final void setup(PlayerConfig playerState) {
        super.setup(playerState);
        // Listens for caption changes, caption lists and playlist changes, and the icon starts
        // hidden.
        this.captionEvents.addListener(CaptionEventType.CAPTIONS_CHANGED, this);
        this.captionEvents.addListener(CaptionEventType.CAPTIONS_LIST, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.pendingItems.setValue(false);
    }

    @Override // com.jwplayer.ui.ads.ListViewModel
    public final void unsubscribe() {
        super.unsubscribe();
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.captionEvents.removeListener(CaptionEventType.CAPTIONS_CHANGED, this);
        this.captionEvents.removeListener(CaptionEventType.CAPTIONS_LIST, this);
        // Unsubscribing also empties the list and selection, so observers see an empty menu until
        // captions are delivered again.
        this.itemList.setValue(null);
        this.currentlySelectedItem.setValue(null);
    }
}
