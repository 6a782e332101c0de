/*
 * Backs the playback-rate submenu. The configured rates become string labels in the list LiveData,
 * and the current rate is marked as selected. Picking a label parses it back to a float and
 * applies it through the playback controller. The menu icon shows only when there is more than one
 * rate and the UI config enables the submenu, and it hides while time events report a duration of
 * -1. Rate-change events keep the selected label in step with the real rate, and each new playlist
 * item rebuilds the list from the stored config.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.playback.PlaybackController;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.PlaybackRateChangedEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.PlaybackRatesMenuViewModel;
import com.jwplayer.ui.UiLayerRegistry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

import app.bridge.PlayerController;
import app.events.ControlBarEventBus;
import app.events.PlaybackEventBus;
import app.events.PlaylistEventDispatcher;
import app.events.SeekDispatcher;

public final class PlaybackRatesMenuPresenter extends ListViewModel implements VideoPlayerEvents.OnPlaybackRateChangedListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnTimeListener, PlaybackRatesMenuViewModel {


    /**
     * The last duration seen by onTime, so the icon is updated only when the duration changes.
     */
    private double lastDuration = 0.0D;
    /**
     * The result of the last populateRates, reused by the rate-change and time handlers.
     */
    private boolean submenuEnabled = false;
    private MutableLiveData menuIconVisible;
    private PlayerController player;
    private final PlaybackController playbackRateController;
    private PlaybackEventBus playbackEvents;
    private SeekDispatcher timeEvents;
    private PlaylistEventDispatcher playlistEvents;

    @Override
    public void onSelectionChanged(Object item) {
        // Goes through onItemSelected, which calls the superclass version directly, so the call
        // does not loop back here.
        this.onItemSelected((String)item);
    }

    @Override
    public void setup(PlayerConfig config) {
        super.setup(config);
        this.menuIconVisible.setValue(false);
        this.playbackEvents.addListener(com.longtailvideo.jwplayer.core.events.types.PlayerState2.PLAYBACK_RATE_CHANGED, this);
        this.playlistEvents.addListener(com.longtailvideo.jwplayer.core.events.types.PlaylistEventType.PLAYLIST_ITEM, this);
        this.timeEvents.addListener(com.longtailvideo.jwplayer.core.events.types.SeekType.TIME, this);
        this.populateRates(config);
    }

    public PlaybackRatesMenuPresenter(@NonNull PlayerController player, @NonNull PlaybackController playbackRateController, @NonNull PlaybackEventBus playbackEvents, @NonNull PlaylistEventDispatcher playlistEvents, @NonNull SeekDispatcher timeEvents, @NonNull ControlBarEventBus controlBarEvents, @NonNull UiLayerRegistry uiLayers) {
        super(controlBarEvents, UiGroup.SETTINGS_PLAYBACK_SUBMENU, uiLayers);
        this.menuIconVisible = new MutableLiveData();
        this.player = player;
        this.playbackRateController = playbackRateController;
        this.playbackEvents = playbackEvents;
        this.timeEvents = timeEvents;
        this.playlistEvents = playlistEvents;
    }

    /**
     * Labels are made with String.valueOf, so a configured rate of 1 appears as "1.0". The
     * selected value is built the same way so it can match a label. The icon needs at least two
     * labels, because a single rate leaves nothing to choose.
     */
    private void populateRates(PlayerConfig config) {
        ArrayList rateLabels = new ArrayList();
        Arrays.sort(config.getPlaybackRates());
        double[] rates = config.getPlaybackRates();
        int rateCount = rates.length;

        for(int index = 0; index < rateCount; ++index) {
            double rate = rates[index];
            rateLabels.add(String.valueOf(rate));
        }

        this.itemList.setValue(rateLabels);
        this.currentlySelectedItem.setValue(String.valueOf(this.player.playerConfigStore.playbackRate));
        boolean enabled = rateLabels.size() > 1 && config.getUiConfig().isPlaybackRatesSubMenuDisplayed();
        this.submenuEnabled = enabled;
        this.menuIconVisible.setValue(enabled);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        this.playbackEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.PlayerState2.PLAYBACK_RATE_CHANGED, this);
        this.timeEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.SeekType.TIME, this);
        this.playlistEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.PlaylistEventType.PLAYLIST_ITEM, this);
    }

    @Override
    public void release() {
        super.release();
        this.playlistEvents = null;
        this.timeEvents = null;
        this.playbackEvents = null;
        this.player = null;
    }

    @Override
    @NonNull
    public LiveData isMenuIconVisible() {
        return this.menuIconVisible;
    }

    @Override
    public void onItemSelected(String rate) {
        // The superclass is told of every selection, null included. Only a non-null label is
        // parsed and applied, and a label that is not a number makes parseFloat throw.
        super.onSelectionChanged(rate);
        if (rate != null) {
            this.playbackRateController.setPlaybackRate(Float.parseFloat(rate));
            this.currentlySelectedItem.setValue(rate);
        }

    }

    @Override
    public void onPlaybackRateChanged(PlaybackRateChangedEvent event) {
        // Labels the event's rate the same way populateRates does, so the selection matches an
        // entry in the list.
        this.currentlySelectedItem.setValue(String.valueOf(event.getPlaybackRate()));
        this.menuIconVisible.setValue(this.submenuEnabled);
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        // Hides the icon, then rebuilds the list from the stored config, which sets the icon again
        // from the recomputed flag.
        this.menuIconVisible.setValue(Boolean.valueOf(false));
        this.populateRates(this.player.playerConfigStore.config);
    }

    @Override
    public void onTime(TimeEvent event) {
        double duration = event.getDuration();
        // A new duration of -1 hides the icon; any other new duration shows it if the submenu is
        // enabled.
        if (duration != this.lastDuration) {
            this.lastDuration = duration;
            this.menuIconVisible.setValue(duration != -1.0D && this.submenuEnabled);
        }

    }
}
