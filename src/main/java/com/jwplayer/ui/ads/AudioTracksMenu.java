/*
 * Backs the audio-track submenu by holding the current item's track list, the selected track and
 * an icon-visibility flag as LiveData for the UI. A track list arrives through onAudioTracks and
 * selection changes through onAudioTrackChanged. A new playlist item clears all three values until
 * fresh tracks arrive. A user's pick goes from onItemSelected into the inherited selection
 * handling, then to the track controller as a list index. Events are heard only after setup, and
 * unsubscribe detaches the three listeners that setup adds.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AudioTrackChangedEvent;
import com.jwplayer.pub.api.events.AudioTracksEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.pub.ui.viewmodels.AudiotracksMenuViewModel;

import androidx.annotation.NonNull;

import java.util.List;

import app.events.AudioTrackEventDispatcher;
import app.events.ControlBarEventBus;
import app.events.PlaylistEventDispatcher;
import com.jwplayer.playback.AudioTrackController;
import com.jwplayer.ui.UiLayerRegistry;
import com.longtailvideo.jwplayer.core.events.types.AudioTrackEventType;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;

public final class AudioTracksMenu extends ListViewModel implements VideoPlayerEvents.OnAudioTrackChangedListener, VideoPlayerEvents.OnAudioTracksListener, VideoPlayerEvents.OnPlaylistItemListener, AudiotracksMenuViewModel {
    /**
     * Written false on setup and on a playlist change, and otherwise derived from
     * hasMultipleTracks().
     */
    private MutableLiveData<Boolean> iconVisible = new MutableLiveData<>();
    private AudioTrackController trackSelector;
    private AudioTrackEventDispatcher eventBus2;
    private PlaylistEventDispatcher playlistEvents;

    @Override // com.jwplayer.ui.ads.ListViewModel
    public final void onSelectionChanged(Object item) {
        onItemSelected((AudioTrack) item);
    }

    public AudioTracksMenu(@NonNull AudioTrackEventDispatcher audioTrackEvents, @NonNull PlaylistEventDispatcher playlistEvents, @NonNull ControlBarEventBus controlBarEventBus, @NonNull UiLayerRegistry uiLayerRegistry, AudioTrackController audioTrackController) {
        super(controlBarEventBus, UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU, uiLayerRegistry);
        this.eventBus2 = audioTrackEvents;
        this.playlistEvents = playlistEvents;
        this.trackSelector = audioTrackController;
    }

    private boolean hasMultipleTracks() {
        // False for a missing list and for lists of zero or one track, since a single track leaves
        // nothing to choose.
        return this.itemList.getValue() != null && ((List) this.itemList.getValue()).size() > 1;
    }

    @Override // com.jwplayer.ui.ads.ListViewModel
    public final void release() {
        // The references are dropped only after super.release(), because unsubscribe() in this
        // class dereferences the dispatchers and must still find them set.
        super.release();
        this.playlistEvents = null;
        this.eventBus2 = null;
        this.trackSelector = null;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.AudiotracksMenuViewModel
    @NonNull
    public final LiveData<Boolean> isMenuIconVisible() {
        return this.iconVisible;
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnAudioTrackChangedListener
    public final void onAudioTrackChanged(AudioTrackChangedEvent event) {
        int currentTrack = event.getCurrentTrack();
        List<AudioTrack> audioTracks = (List) this.itemList.getValue();
        AudioTrack item = null;
        // Negative or out-of-range indexes give no item. With two tracks, index 2 clears the
        // selection and hides the icon, while index 1 selects the second track and shows the icon.
        if (audioTracks != null && currentTrack < audioTracks.size() && currentTrack >= 0) {
            item = audioTracks.get(currentTrack);
        }
        this.iconVisible.setValue(item == null ? false : hasMultipleTracks());
        this.currentlySelectedItem.setValue(item);
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnAudioTracksListener
    public final void onAudioTracks(AudioTracksEvent event) {
        this.itemList.setValue(event.getAudioTracks());
        // The selection is the entry at the event's current index. An empty list clears the
        // selection instead of indexing into it.
        if (!event.getAudioTracks().isEmpty()) {
            this.currentlySelectedItem.setValue((AudioTrack) event.getAudioTracks().get(event.getCurrentTrackIndex()));
        } else {
            this.currentlySelectedItem.setValue(null);
        }
        // Computed after the list is stored, so it reflects the new track count.
        this.iconVisible.setValue(hasMultipleTracks());
    }

    @Override // com.jwplayer.pub.ui.viewmodels.AudiotracksMenuViewModel
    public final void onItemSelected(AudioTrack item) {
        super.onSelectionChanged(item);
        List<AudioTrack> audioTracks = (List) this.itemList.getValue();
        // The track is found by its position. With tracks [A, B, C], choosing B sends index 1 to
        // the controller, while a track absent from the list, or a null list, sends nothing.
        Integer valueOf = (audioTracks == null || !audioTracks.contains(item)) ? null : Integer.valueOf(audioTracks.indexOf(item));
        if (valueOf != null) {
            this.trackSelector.setAudioTrack(valueOf);
        }
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlaylistItemListener
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // The old tracks no longer apply, so the list, selection and icon stay reset until the
        // next AUDIO_TRACKS event.
        this.itemList.setValue(null);
        this.currentlySelectedItem.setValue(null);
        this.iconVisible.setValue(false);
    }

    @Override // com.jwplayer.ui.ads.ListViewModel
    public final void setup(PlayerConfig playerState) {
        super.setup(playerState);
        // Listens for list and change events plus playlist changes, and the icon starts hidden
        // until a track list arrives.
        this.eventBus2.addListener(AudioTrackEventType.AUDIO_TRACKS, this);
        this.eventBus2.addListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.iconVisible.setValue(false);
    }

    @Override // com.jwplayer.ui.ads.ListViewModel
    public final void unsubscribe() {
        super.unsubscribe();
        // Removes the same three subscriptions that setup adds.
        this.eventBus2.removeListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, this);
        this.eventBus2.removeListener(AudioTrackEventType.AUDIO_TRACKS, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    }
}
