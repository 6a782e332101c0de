/*
 * Drives a "next up" card that offers the item after the current one. The item comes from the
 * loaded playlist or from a related-items feed that arrives through the RelatedListener callbacks.
 * Playlist and playlist-item events pick the next item and publish its title and thumbnail. Time
 * events then decide, from the configured offset, when the card's UI layer is shown, and they
 * publish the seconds left. Ad breaks, seeks, errors, suppression and a user dismissal hide the
 * card or keep it hidden. The playlist must arrive through onPlaylist before the first
 * onPlaylistItem, because that handler reads its size.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.ViewableEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.ui.viewmodels.NextUpViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.bridge.PlayerController;
import app.events.AdvertisingEventDispatcher;
import app.events.ControlBarEventBus;
import app.events.PlaybackEventBus;
import app.events.PlaylistEventDispatcher;
import app.events.SeekDispatcher;
import app.events.ViewableDispatcher;
import app.playlist.PlaylistItemHolder;
import app.playlist.PlaylistItemsHolder;
import pelvador.PelvaDorController;
import pelvador.RelatedListener;
import app.player.jw.SelectionListener;

public final class NextUpPresenter extends ComponentViewModel implements AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnPlaylistListener, VideoPlayerEvents.OnSeekListener, VideoPlayerEvents.OnTimeListener, VideoPlayerEvents.OnViewableListener, NextUpViewModel, com.jwplayer.ui.UiItem, RelatedListener {
    /**
     * Publishes the card's image and title; a null item clears both, so no values from an earlier
     * item stay on screen.
     */
    private void updateItemInfo(PlaylistItem item) {
        this.thumbnail.setValue(item == null ? null : item.getImage());
        this.title.setValue(item == null ? null : item.getTitle());
    }

    /**
     * Decides whether the card should show at the given position and records remainingSeconds.
     * Nothing happens without a next item or after a dismissal, and a negative duration leaves
     * shouldShow false. The layer is touched only when the wanted state differs from the current
     * one. It is not shown while an ad plays or with zero seconds left.
     */
    private void updateVisibility(double currentPosition) {
        if (this.nextItem == null) return;
        if (this.dismissed) return;
        boolean shouldShow = false;
        if (!(this.duration < 0.0D)) {
            if (this.nextUpOffsetPercentage != 0) {
                // The duration is truncated to int before multiplying, so 120.7 s at 25 percent
                // gives 120 * 25 / 100 = 30 s. A non-zero percentage overwrites the fixed offset
                // on every call.
                this.nextUpOffset = (int) duration * this.nextUpOffsetPercentage / 100;
            }

            // A positive offset counts from the start of the item, otherwise from its end.
            if (this.nextUpOffset > 0) {
                // Example: an offset of 30 shows the card from position 30 onward.
                shouldShow = currentPosition >= (double)this.nextUpOffset;
            } else {
                // Example: a duration of 100 with an offset of -10 shows the card from position
                // 90; an offset of 0 shows it only at the very end.
                shouldShow = currentPosition >= (this.duration + (double)this.nextUpOffset);
            }
        }

        // Truncated toward zero, so 99.6 s left gives 99. The value is stored before the
        // suppression check, so playNextPlaylistItem and the analytics report get the latest
        // figure.
        this.remainingSeconds = (int)(this.duration - currentPosition);
        // Suppression stops any change to the layer, but the remaining time above still updates.
        if (this.suppressed) return;
        if (shouldShow == (Boolean) this.isUiLayerVisible().getValue()) return;
        this.setUiLayerVisibility(shouldShow && this.remainingSeconds != 0 && !this.adPlaying);
        // The feed-shown report is sent each time the card turns visible while the related feed is
        // active.
        if (shouldShow && this.showingRelatedNextUps) {
            this.analytics.reportFeedShown("time", "nextup", this.currentIndex, this.getCurrentItemList(), this.viewable, this.remainingSeconds);
        }
    }

    /**
     * Returns a one-element view at currentIndex: from the related feed when it is active and
     * non-empty, otherwise from the playlist. currentIndex must be a valid index of the chosen
     * list, or subList throws.
     */
    private List<PlaylistItem> getCurrentItemList() {
        return this.showingRelatedNextUps && this.relatedItems.size() > 0 ? this.relatedItems.subList(this.currentIndex, this.currentIndex + 1) : this.playlist.subList(this.currentIndex, this.currentIndex + 1);
    }

    private List<PlaylistItem> relatedItems = new ArrayList<>();
    /**
     * Stays -1 until the first time event; updateVisibility treats any negative duration as
     * unknown and shows nothing.
     */
    private double duration = -1.0D;
    /**
     * The last reported position, reused when suppression lifts or an ad break ends.
     */
    private double position = -1.0D;
    private boolean viewable = false;
    private boolean showingRelatedNextUps = false;
    /**
     * Counts in seconds from the start when positive and from the end otherwise. It is replaced by
     * a computed value whenever the percentage is non-zero.
     */
    private int nextUpOffset;
    private int nextUpOffsetPercentage;
    private int remainingSeconds;
    private boolean suppressed;
    private PlaylistEventDispatcher playlistEvents;
    private SeekDispatcher seekEvents;
    private ViewableDispatcher viewableEvents;
    private AdvertisingEventDispatcher adEvents;
    private PlayerController player;
    private SelectionListener playlistController;
    private PelvaDorController analytics;
    @Nullable
    private PlaylistItem nextItem;
    /**
     * Set by closeNextUpView and cleared by the next onPlaylistItem, so a dismissal lasts for the
     * rest of the current item.
     */
    private boolean dismissed;
    private boolean adPlaying;
    private MutableLiveData thumbnail;
    private MutableLiveData title;
    private MutableLiveData remainingTime;
    private List<PlaylistItem> playlist;
    /**
     * The index of the advertised item, in the playlist or, after onRelatedItems, in the related
     * list.
     */
    private int currentIndex;
    private com.jwplayer.playback.PlaybackController nextUpController;
    private PlaybackEventBus errorEvents;

    public NextUpPresenter(@NonNull ControlBarEventBus controlBarEvents, @NonNull PlaylistEventDispatcher playlistEvents, @NonNull SeekDispatcher seekEvents, @NonNull ViewableDispatcher viewableEvents, AdvertisingEventDispatcher adEvents, @NonNull PlayerController player, @NonNull SelectionListener playlistController, @NonNull PelvaDorController analytics, @NonNull com.jwplayer.playback.PlaybackController nextUpController, @NonNull PlaybackEventBus errorEvents) {
        super(controlBarEvents);
        this.playlistEvents = playlistEvents;
        this.seekEvents = seekEvents;
        this.viewableEvents = viewableEvents;
        this.adEvents = adEvents;
        this.player = player;
        this.playlistController = playlistController;
        this.analytics = analytics;
        this.nextUpController = nextUpController;
        this.thumbnail = new MutableLiveData();
        this.title = new MutableLiveData();
        this.remainingTime = new MutableLiveData();
        this.errorEvents = errorEvents;
    }

    /**
     * Registers for every event group except time; the time listener is added for each item in
     * onPlaylistItem. Adding itself to the analytics listeners lets the related-feed callbacks
     * reach this object.
     */
    @Override
    public void setup(PlayerConfig config) {
        super.setup(config);
        this.showingRelatedNextUps = false;
        this.analytics.listeners.add(this);
        this.nextUpOffset = config.getNextUpOffset();
        this.nextUpOffsetPercentage = config.getNextUpOffsetPercentage();
        this.playlistEvents.addListener(com.longtailvideo.jwplayer.core.events.types.PlaylistEventType.PLAYLIST, this);
        this.playlistEvents.addListener(com.longtailvideo.jwplayer.core.events.types.PlaylistEventType.PLAYLIST_ITEM, this);
        this.errorEvents.addListener(com.longtailvideo.jwplayer.core.events.types.PlayerState2.ERROR, this);
        this.seekEvents.addListener(com.longtailvideo.jwplayer.core.events.types.SeekType.SEEK, this);
        this.viewableEvents.addListener(com.longtailvideo.jwplayer.core.events.types.ViewableType.VIEWABLE, this);
        this.adEvents.addListener(com.longtailvideo.jwplayer.core.events.types.AdEventType.AD_BREAK_START, this);
        this.adEvents.addListener(com.longtailvideo.jwplayer.core.events.types.AdEventType.AD_BREAK_END, this);
    }

    /**
     * Also removes the time listener that onPlaylistItem added.
     */
    @Override
    public void unsubscribe() {
        super.unsubscribe();
        this.analytics.listeners.remove(this);
        this.playlistEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.PlaylistEventType.PLAYLIST, this);
        this.playlistEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.PlaylistEventType.PLAYLIST_ITEM, this);
        this.seekEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.SeekType.SEEK, this);
        this.seekEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.SeekType.TIME, this);
        this.viewableEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.ViewableType.VIEWABLE, this);
        this.errorEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.PlayerState2.ERROR, this);
        this.adEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.AdEventType.AD_BREAK_START, this);
        this.adEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.AdEventType.AD_BREAK_END, this);
    }

    /**
     * Drops the dispatchers and collaborators. The handlers above dereference them, so unsubscribe
     * has to run before this.
     */
    @Override
    public void release() {
        super.release();
        this.playlistEvents = null;
        this.seekEvents = null;
        this.viewableEvents = null;
        this.player = null;
        this.playlistController = null;
        this.analytics = null;
        this.nextUpController = null;
        this.errorEvents = null;
        this.adEvents = null;
    }

    /**
     * Hides the card and stops updateVisibility from showing it again until the next playlist
     * item.
     */
    @Override
    public void closeNextUpView() {
        this.setUiLayerVisibility(Boolean.FALSE);
        this.dismissed = true;
    }

    /**
     * Lifting suppression re-runs the visibility check at the last known position, without waiting
     * for the next time event.
     */
    @Override
    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
        if (suppressed) {
            this.setUiLayerVisibility(Boolean.FALSE);
        } else {
            this.updateVisibility(this.position);
        }

    }

    @Override
    public LiveData getNextUpTimeRemaining() {
        return this.remainingTime;
    }

    @Override
    public LiveData getThumbnailUrl() {
        return this.thumbnail;
    }

    @Override
    public LiveData getTitle() {
        return this.title;
    }

    /**
     * Plays from the related feed when it has items and either feed mode is on or currentIndex is
     * past the end of the playlist. In that case the remaining seconds go to the playback
     * controller with the chosen item. Otherwise the click is reported and the playlist index is
     * selected. The card is hidden in both cases.
     */
    @Override
    public void playNextPlaylistItem() {
        if ((this.showingRelatedNextUps || this.currentIndex >= this.playlist.size()) && this.relatedItems.size() > 0) {
            PlaylistItem item = this.relatedItems.get(this.currentIndex);
            this.analytics.reportFeedClick("nextup", this.currentIndex, this.relatedItems.subList(this.currentIndex, this.currentIndex + 1), item, this.viewable);
            this.nextUpController.playItem(item, this.currentIndex, this.remainingSeconds);
        } else {
            this.analytics.reportFeedClick("nextup", this.currentIndex, this.getCurrentItemList(), this.playlist.get(this.currentIndex), this.viewable);
            this.playlistController.onSelectedIndexChanged(this.currentIndex);
        }

        this.setUiLayerVisibility(Boolean.FALSE);
    }

    @Override
    public boolean isShowingRelatedNextUps() {
        return this.showingRelatedNextUps;
    }

    /**
     * Clears the ad flag and re-evaluates at the last position, so the card can come back after
     * the break.
     */
    @Override
    public void onAdBreakEnd(AdBreakEndEvent event) {
        this.adPlaying = false;
        this.updateVisibility(this.position);
    }

    /**
     * The flag stops updateVisibility from showing the card until the break ends.
     */
    @Override
    public void onAdBreakStart(AdBreakStartEvent event) {
        this.adPlaying = true;
        this.setUiLayerVisibility(Boolean.FALSE);
    }

    @Override
    public void onError(ErrorEvent event) {
        if ((Boolean)this.isUiLayerVisible().getValue()) {
            this.setUiLayerVisibility(Boolean.FALSE);
        }

    }

    /**
     * A new playlist turns off related-feed mode; currentIndex and relatedItems keep their values
     * until the next item or feed arrives.
     */
    @Override
    public void onPlaylist(PlaylistEvent event) {
        this.showingRelatedNextUps = false;
        this.playlist = event.getPlaylist();
    }

    /**
     * currentIndex is the event index plus one. With three items and index 2 it becomes 3, so the
     * playlist has no candidate, and the related list is used at index 3 if it has that many
     * entries. The card is hidden and any dismissal cleared for the new item.
     */
    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        SeekDispatcher seekDispatcher = this.seekEvents;
        com.longtailvideo.jwplayer.core.events.types.SeekType seekGroup = com.longtailvideo.jwplayer.core.events.types.SeekType.TIME;
        // Re-subscribe so the time listener is registered exactly once.
        seekDispatcher.removeListener(seekGroup, this);
        this.seekEvents.addListener(seekGroup, this);
        this.setUiLayerVisibility(Boolean.FALSE);
        this.dismissed = false;
        this.currentIndex = event.getIndex() + 1;
        PlaylistItem candidate;
        if (this.currentIndex == this.playlist.size()) {
            candidate = null;
        } else {
            candidate = this.playlist.get(this.currentIndex);
        }

        this.nextItem = candidate;
        if (this.nextItem == null && this.relatedItems.size() > 0) {
            this.nextItem = this.currentIndex >= this.relatedItems.size() ? null : this.relatedItems.get(this.currentIndex);
        }

        this.updateItemInfo(this.nextItem);
    }

    /**
     * Refreshes only the shown title and image; nextItem and currentIndex stay as they are.
     */
    @Override
    public void onNextItem(PlaylistItemHolder holder) {
        this.updateItemInfo(holder.item);
    }

    /**
     * Switches to the related feed and, when it has items, advertises the first one. An empty feed
     * still turns feed mode on but keeps the previous next item and index.
     */
    @Override
    public void onRelatedItems(PlaylistItemsHolder holder) {
        this.showingRelatedNextUps = true;
        this.relatedItems = holder.items;
        if (this.relatedItems.size() > 0) {
            this.currentIndex = 0;
            this.nextItem = this.relatedItems.get(0);
        }

    }

    /**
     * Any seek hides the card; the next time event decides whether it comes back.
     */
    @Override
    public void onSeek(SeekEvent event) {
        this.setUiLayerVisibility(Boolean.FALSE);
    }

    @Override
    public void onTime(TimeEvent event) {
        // Duration and position are stored first, so the later re-evaluations from setSuppressed
        // and onAdBreakEnd can use them.
        this.duration = event.getDuration();
        this.position = event.getPosition();
        this.updateVisibility(event.getPosition());
        int secondsLeft = (int)(this.duration - this.position);
        this.remainingTime.setValue(secondsLeft);
        // With under one second left the truncated value is 0, and the card is hidden.
        if (secondsLeft == 0) {
            this.setUiLayerVisibility(Boolean.FALSE);
        }

    }

    @Override
    public void onViewable(ViewableEvent event) {
        // Used only in the analytics reports.
        this.viewable = event.getViewability();
    }
}
