/*
 * Drives the next-up and related-content overlay and republishes its state as LiveData for the
 * views. Its inputs are playlist, play, viewability and fullscreen events plus callbacks from the
 * related-feed controller. When a playlist completes with related items, onPlaylistComplete enters
 * discovery mode. The related config's onComplete and timer then decide between a once-per-second
 * countdown on the main-thread handler, an immediate play of the first related item, or just the
 * overlay. Showing the overlay pauses playback, and hiding it resumes only what was playing. setup
 * must run before events arrive, because handlers unbox values it seeds.
 */
package com.jwplayer.ui.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.m0_2;
import com.jwplayer.api.ads.json.JsonParser;
import com.jwplayer.api.ads.json.PlaylistItemJsonHelperProvider;
import com.jwplayer.playback.PlaybackController;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.RelatedConfig;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.ViewableEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.ui.viewmodels.PlaylistViewModel;
import com.jwplayer.ui.UiItem;
import com.jwplayer.ui.UiItems;
import com.longtailvideo.jwplayer.core.events.types.PlayerState2;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;
import com.longtailvideo.jwplayer.core.events.types.FullscreenType;
import com.longtailvideo.jwplayer.core.events.types.ViewableType;

import app.bridge.PlayerController;
import app.bridge.PlayerModel;
import app.events.ControlBarEventBus;
import app.events.FullscreenDispatcher;
import app.events.PlaybackEventBus;
import app.events.PlaylistEventDispatcher;
import app.events.ViewableDispatcher;
import app.player.jw.EventListener2;
import app.player.jw.SelectionListener;
import app.playlist.PlaylistItemHolder;
import app.playlist.PlaylistItemsHolder;
import pelvador.PlaylistListener;
import pelvador.PelvaDorController;
import labels.CaptionLabels;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class NextUpViewModel2 extends ComponentViewModel implements VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaylistCompleteListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnPlaylistListener, VideoPlayerEvents.OnViewableListener, PlaylistViewModel, PlaylistListener {
    private final PlaybackController playbackController;
    private PlaylistEventDispatcher playlistEvents;
    private PlaybackEventBus playbackEvents;
    private FullscreenDispatcher fullscreenDispatcher;
    private ViewableDispatcher viewableDispatcher;
    private PlayerController playerController;
    private SelectionListener selectionListener;
    private PlayerModel playerModel;
    
    /**
     * Views shown or hidden together with the overlay layer by setUiLayerVisibility.
     */
    private List<UiItem> uiComponents;
    private PelvaDorController relatedConfigHolder;
    private CaptionLabels captionLabels;

    private MutableLiveData playlistLiveData;
    private MutableLiveData relatedPlaylistLiveData;
    /**
     * Set to -1 by setup when the config has no playlist, and to 0 whenever the related list
     * becomes the active list.
     */
    private MutableLiveData currentPlaylistIndexLiveData;
    /**
     * Configured countdown length in seconds; onPlaylistComplete sets it to 0 for onComplete none,
     * which makes the countdown finish on its first run.
     */
    private int autoplayTimer;
    private MutableLiveData isInDiscoveryModeLiveData;
    private MutableLiveData isFullscreenLiveData;
    private MutableLiveData isCountdownActiveLiveData;
    private MutableLiveData nextUpTextLiveData;
    private MutableLiveData nextUpTitleLiveData;
    private MutableLiveData hasAutoplayLiveData;
    
    private final int unsetIndex = -1;
    private final int initialIndex = 1;
    /**
     * Feed page last reported through onPageChanged; it is only passed along with feed reports,
     * like playlistItems below.
     */
    private int pageIndex = 0;
    /**
     * Seconds left in the running countdown, decremented by countdownRunnable and sent with shown
     * and play reports; cancelAutoplayTextUpdate leaves it unchanged.
     */
    private int countdownSeconds = 0;
    /**
     * Latest viewability from onViewable, included in shown and click reports.
     */
    private boolean viewable = false;
    /**
     * Null until a playlist completes with related items, then true for onComplete autoplay or
     * show; while true, uiComponents stay hidden even when the overlay is visible.
     */
    private Boolean autoAdvance = null;
    private Runnable countdownRunnable;
    private Handler handler;
    private List<PlaylistItem> playlistItems = new ArrayList();
    private String defaultNextUpTitle;
    /**
     * Player state captured when the overlay is shown, so hiding it can decide whether to resume.
     */
    private PlayerState playerState;
    private String defaultNextUpText;

    /**
     * Builds the feedAutoAdvance payload from the feed controller's mode, feed data, shown items
     * and target item, then sends it through that controller's analytics listener. The ui field is
     * nextup for a timer of exactly 0 and overlay otherwise.
     */
    private final void reportFeedAutoAdvance(int timer) {
        String ui = timer == 0 ? "nextup" : "overlay";
        m0_2 analytics = this.relatedConfigHolder.analytics;
        String mode = this.relatedConfigHolder.mode;
        List list = this.relatedConfigHolder.items;
        PlaylistItem playlistItem = this.relatedConfigHolder.currentItem;
        JSONObject feedData = this.relatedConfigHolder.feedData;
        String feedUrl = this.relatedConfigHolder.feedUrl;
        String feedShownId = this.relatedConfigHolder.feedShownId;
        JSONObject data = new JSONObject();
        JsonParser jsonParser = PlaylistItemJsonHelperProvider.providePlaylistItemJsonHelperInstance();
        try {
            data.put("mode", mode);
            data.put("feedData", feedData);
            data.put("feedShownId", feedShownId);
            data.put("itemsShown", jsonParser.toJsonArray(list));
            data.put("ui", ui);
            if (playlistItem != null) {
                data.put("target", jsonParser.toJson(playlistItem));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventListener2 eventListener = (EventListener2) analytics.b;
        String type = "feedAutoAdvance";
        eventListener.onEvent(type, m0_2.C(feedUrl, data));
    }

    @Override
    public final void onFullscreen(FullscreenEvent event) {
        this.isFullscreenLiveData.setValue(event.getFullscreen());
    }

    public final void showOverlay(String reason, String interactionReason) {
        // Visibility changes only when the layer is hidden, but both reports run on every call, so
        // opening an already visible overlay reports again.
        if (!(Boolean) this.isUiLayerVisible().getValue()) {
            setUiLayerVisibility(Boolean.TRUE);
        }
        this.relatedConfigHolder.reportFeedVisibility(reason, true);
        this.relatedConfigHolder.reportFeedShown(interactionReason, "overlay", this.pageIndex, this.playlistItems, this.viewable, this.countdownSeconds);
    }

    public final void hideOverlay(String reason) {
        // Reports only on an actual visible-to-hidden change, unlike showOverlay.
        if ((Boolean) this.isUiLayerVisible().getValue()) {
            setUiLayerVisibility(Boolean.FALSE);
            this.relatedConfigHolder.reportFeedVisibility(reason, false);
        }
    }

    private final void playRelatedItem(int item) {
        // Callers supply an index into the related list: onRelatedPlaylistItemClicked
        // bounds-checks it, and the completion paths pass 0.
        PlaylistItem playlistItem = (PlaylistItem) ((List) this.relatedPlaylistLiveData.getValue()).get(item);
        onFeedClick(playlistItem);
        hideOverlay("play");
        // The current countdown value, as left by countdownRunnable, goes along with the play
        // request.
        this.playbackController.playRelatedItem(playlistItem, item, this.countdownSeconds);
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // A new playlist item resets the overlay: it hides the overlay, restores the default
        // next-up text and stops any countdown.
        this.currentPlaylistIndexLiveData.setValue(event.getIndex());
        setUiLayerVisibility(Boolean.FALSE);
        this.nextUpTextLiveData.setValue(this.defaultNextUpText);
        cancelAutoplayTextUpdate();
    }

    @Override
    public final void onPlaylist(PlaylistEvent event) {
        // Leaving discovery mode makes playPlaylistItem select from the main playlist again.
        this.isInDiscoveryModeLiveData.setValue(Boolean.FALSE);
        this.nextUpTitleLiveData.setValue("");
        this.playlistLiveData.setValue(event.getPlaylist());
    }

    @Override
    public final void onPlay(PlayEvent it) {
        // Any play event closes the overlay as an interaction.
        close();
    }

    @Override
    public final void onRelatedPlaylistItemClicked(int index) {
        // Indexes at or past the end of the related list are ignored. Outside discovery mode the
        // related items first become the discovery playlist.
        if (this.relatedPlaylistLiveData.getValue() != null
                && index < ((List) this.relatedPlaylistLiveData.getValue()).size()) {
            if (!(Boolean) this.isInDiscoveryModeLiveData.getValue()) {
                PelvaDorController pelvaDorController = this.relatedConfigHolder;
                pelvaDorController.applyDiscoveryPlaylist(pelvaDorController.items);
            }
            playRelatedItem(index);
        }
    }

    @Override
    public final void onRelatedItemsUpdated(PlaylistItemsHolder playlistItemsHolder) {
        this.relatedPlaylistLiveData.setValue(playlistItemsHolder.items);
    }

    @Override
    public final void onRelatedItems(PlaylistItemsHolder playlistItemsHolder) {
        // Related items put the model into discovery mode with autoplay flagged, and index 0 now
        // refers to the related list.
        this.isInDiscoveryModeLiveData.setValue(Boolean.TRUE);
        this.hasAutoplayLiveData.setValue(Boolean.TRUE);
        List items = playlistItemsHolder.items;
        if (items != null) {
            this.relatedPlaylistLiveData.setValue(items);
            this.currentPlaylistIndexLiveData.setValue(0);
        }
        RelatedConfig relatedConfig = this.relatedConfigHolder.relatedConfig;
        // Without a related config the previous autoplayTimer value is kept.
        if (relatedConfig != null) {
            this.autoplayTimer = relatedConfig.getAutoPlayTimer();
        }
    }

    @Override
    public final void onNextItem(PlaylistItemHolder playlistItemHolder) {
        this.nextUpTitleLiveData.setValue(playlistItemHolder.item.getTitle());
    }

    @Override
    public final void cancelAutoplayTextUpdate() {
        // Stops the countdown flag and pending ticks but not countdownSeconds; the text is reset
        // only when a related config exists.
        this.isCountdownActiveLiveData.setValue(Boolean.FALSE);
        this.handler.removeCallbacks(this.countdownRunnable);
        if (this.relatedConfigHolder.relatedConfig != null) {
            this.nextUpTextLiveData.setValue(this.defaultNextUpText);
        }
    }

    @Override
    public final void onPlaylistComplete(PlaylistCompleteEvent event) {
        RelatedConfig relatedConfig = this.relatedConfigHolder.relatedConfig;
        // Nothing happens unless a related config exists and the related list is non-empty.
        boolean hasRelatedItems = this.relatedPlaylistLiveData.getValue() != null
                && ((List) this.relatedPlaylistLiveData.getValue()).size() > 0;
        if (relatedConfig != null && hasRelatedItems) {
            this.isInDiscoveryModeLiveData.setValue(Boolean.TRUE);
            this.currentPlaylistIndexLiveData.setValue(0);
            String onComplete = relatedConfig.getOnComplete();
            boolean autoplay;
            // hasAutoplay is true for onComplete autoplay or none, and false for show or any other
            // value.
            if (!onComplete.equals("autoplay") && !onComplete.equals("none")) {
                autoplay = false;
            } else {
                autoplay = true;
            }
            this.hasAutoplayLiveData.setValue(autoplay);
            // The overlay is only shown for "autoplay" and "show"
            this.autoAdvance = onComplete.equals("autoplay") || onComplete.equals("show");
            if (autoplay) {
                if (relatedConfig.getAutoPlayTimer().intValue() > 0) {
                    // Example: none with timer 5 leaves autoAdvance false, so both counters are 0
                    // and the first countdown run plays item 0 at once without the overlay. With
                    // autoplay and timer 5 it counts 5 to 1 and plays about five seconds later.
                    this.autoplayTimer = this.autoAdvance ? relatedConfig.getAutoPlayTimer() : 0;
                    this.countdownSeconds = this.autoplayTimer;
                    startAutoplayTextUpdate();
                } else {
                    // A timer of 0 or less plays the first related item immediately and keeps the
                    // overlay closed.
                    this.autoAdvance = Boolean.FALSE;
                    reportFeedAutoAdvance(relatedConfig.getAutoPlayTimer().intValue());
                    playPlaylistItem(0);
                }
            }
            // Reached with true for show, and for autoplay with a positive timer.
            if (this.autoAdvance) {
                showOverlay("complete", "complete");
            }
        }
    }

    @Override
    public final void onViewable(ViewableEvent event) {
        this.viewable = event.getViewability();
    }

    @Override
    public final void setup(PlayerConfig config) {
        super.setup(config);
        // The countdown label is later used as a format pattern by updateNextUpText.
        this.defaultNextUpText = this.captionLabels.getNextUpText();
        this.defaultNextUpTitle = this.captionLabels.getNextUpCountdownText();
        this.playerState = PlayerState.IDLE;
        this.isInDiscoveryModeLiveData.setValue(Boolean.FALSE);
        this.isCountdownActiveLiveData.setValue(Boolean.FALSE);
        // Registers on the feed controller and the event dispatchers; unsubscribe removes the same
        // set.
        this.relatedConfigHolder.listeners.add(this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST, this);
        this.viewableDispatcher.addListener(ViewableType.VIEWABLE, this);
        this.fullscreenDispatcher.addListener(FullscreenType.FULLSCREEN, this);
        this.playbackEvents.addListener(PlayerState2.PLAY, this);
        List<PlaylistItem> playlistItems = config.getPlaylist();
        int index;
        // A missing or empty config playlist leaves playlistLiveData null, which makes
        // setUiLayerVisibility keep the layer hidden.
        if (playlistItems != null && playlistItems.size() > 0) {
            this.playlistLiveData.setValue(playlistItems);
            index = config.getPlaylistIndex();
        } else {
            this.playlistLiveData.setValue(null);
            index = unsetIndex;
        }
        this.currentPlaylistIndexLiveData.setValue(Integer.valueOf(index));
        this.playlistItems = new ArrayList();
        this.nextUpTitleLiveData.setValue("");
        this.hasAutoplayLiveData.setValue(Boolean.FALSE);
    }

    @Override
    public final void startAutoplayTextUpdate() {
        // The active flag follows autoplayTimer, so a zero timer shows no countdown even though
        // the runnable still runs once.
        this.isCountdownActiveLiveData.setValue(Boolean.valueOf(this.autoplayTimer > 0));
        updateNextUpText();
        // Removing pending ticks first keeps a single countdown chain on the handler if this is
        // called again.
        this.handler.removeCallbacks(this.countdownRunnable);
        this.countdownRunnable.run();
    }

    @Override
    public final LiveData getCurrentPlaylistIndex() {
        return this.currentPlaylistIndexLiveData;
    }

    @Override
    public final LiveData getNextUpText() {
        return this.nextUpTextLiveData;
    }

    @Override
    public final LiveData getNextUpTitle() {
        return this.nextUpTitleLiveData;
    }

    @Override
    public final void onFeedClick(PlaylistItem item) {
        this.relatedConfigHolder.reportFeedClick("overlay", this.pageIndex, this.playlistItems, item, this.viewable);
    }

    private final void updateNextUpText() {
        // Above 0 the countdown label is used as a String.format pattern with the seconds as its
        // one argument; at 0 it is shown unformatted.
        String text = this.defaultNextUpTitle;
        if (this.countdownSeconds > 0) {
            text = String.format(text, Integer.valueOf(this.countdownSeconds));
        }
        this.nextUpTextLiveData.setValue(text);
    }

    @Override
    public final Integer getAutoplayTimer() {
        return Integer.valueOf(this.autoplayTimer);
    }

    @Override
    public final Integer getCurrentAutoplayTimerValue() {
        return Integer.valueOf(this.countdownSeconds);
    }

    @Override
    public final LiveData getIsInDiscoveryMode() {
        return this.isInDiscoveryModeLiveData;
    }

    @Override
    public final LiveData getPlaylist() {
        return this.playlistLiveData;
    }

    @Override
    public final LiveData getRelatedPlaylist() {
        return this.relatedPlaylistLiveData;
    }

    @Override
    public final LiveData hasAutoplay() {
        return this.hasAutoplayLiveData;
    }

    @Override
    public final LiveData isCountdownActive() {
        return this.isCountdownActiveLiveData;
    }

    @Override
    public final LiveData isFullscreen() {
        return this.isFullscreenLiveData;
    }

    public NextUpViewModel2(@NonNull CaptionLabels captionLabels, @NonNull ControlBarEventBus eventBus, @NonNull PlaylistEventDispatcher playlistEvents, @NonNull ViewableDispatcher viewableDispatcher, @NonNull PlaybackEventBus playbackEvents, @NonNull FullscreenDispatcher fullscreenDispatcher, @NonNull PlayerController playerController, @NonNull SelectionListener selectionListener, @NonNull PlayerModel playerModel, @NonNull List<UiItem> uiComponents, @NonNull PelvaDorController relatedConfigHolder, @NonNull PlaybackController playbackController) {
        super(eventBus);
        // Counts the autoplay timer down once per second, then plays the first related item
        this.countdownRunnable = new Runnable() {
            @Override
            public final void run() {
                // Each tick displays the current value before decrementing, so a start of 3 shows
                // 3, 2, 1 and plays on the fourth run, about three seconds after the first.
                if (countdownSeconds > 0) {
                    updateNextUpText();
                    countdownSeconds = countdownSeconds - 1;
                    handler.postDelayed(this, 1000L);
                    return;
                }
                // A null timer is reported as 0, which gives the report the nextup ui.
                Integer num = relatedConfigHolder.relatedConfig.getAutoPlayTimer();
                int timer = num != null ? num.intValue() : 0;
                reportFeedAutoAdvance(timer);
                playPlaylistItem(0);
                cancelAutoplayTextUpdate();
            }
        };
        this.playlistLiveData = new MutableLiveData();
        this.relatedPlaylistLiveData = new MutableLiveData();
        this.currentPlaylistIndexLiveData = new MutableLiveData();
        this.autoplayTimer = 0;
        this.isInDiscoveryModeLiveData = new MutableLiveData();
        this.isFullscreenLiveData = new MutableLiveData();
        this.isCountdownActiveLiveData = new MutableLiveData();
        this.nextUpTextLiveData = new MutableLiveData();
        this.nextUpTitleLiveData = new MutableLiveData();
        this.hasAutoplayLiveData = new MutableLiveData(Boolean.FALSE);
        this.captionLabels = captionLabels;
        this.playlistEvents = playlistEvents;
        this.viewableDispatcher = viewableDispatcher;
        this.playbackEvents = playbackEvents;
        this.fullscreenDispatcher = fullscreenDispatcher;
        this.playerController = playerController;
        this.selectionListener = selectionListener;
        this.playerModel = playerModel;
        this.uiComponents = uiComponents;
        this.relatedConfigHolder = relatedConfigHolder;
        this.handler = new Handler(Looper.getMainLooper());
        this.playbackController = playbackController;
    }

    @Override
    public final void unsubscribe() {
        super.unsubscribe();
        // Mirrors the registrations made in setup.
        this.relatedConfigHolder.listeners.remove(this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.viewableDispatcher.removeListener(ViewableType.VIEWABLE, this);
        this.fullscreenDispatcher.removeListener(FullscreenType.FULLSCREEN, this);
        this.playbackEvents.removeListener(PlayerState2.PLAY, this);
        // Empties the list held by the LiveData in place rather than replacing it.
        if (relatedPlaylistLiveData.getValue() != null) {
            ((List) relatedPlaylistLiveData.getValue()).clear();
        }
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.viewableDispatcher = null;
        this.playbackEvents = null;
        this.fullscreenDispatcher = null;
        this.playerController = null;
        this.relatedConfigHolder = null;
        this.selectionListener = null;
        this.playerModel = null;
        this.captionLabels = null;
        // Drops any pending countdown tick so it cannot fire after release.
        this.handler.removeCallbacks(this.countdownRunnable);
    }

    @Override
    public final void close() {
        hideOverlay("interaction");
    }

    @Override
    public final void exitFullscreen() {
        PlayerController controller = this.playerController;
        if (controller != null) {
            controller.setFullscreen(false);
        }
    }

    @Override
    public final void onPageChanged(int page, List<PlaylistItem> playlistItems, int oldIndex) {
        // Stores the page for later reports and reports it as shown; moving to a different page
        // stops the countdown.
        this.pageIndex = page;
        this.playlistItems = playlistItems;
        this.relatedConfigHolder.reportFeedShown("paged", "overlay", page, playlistItems, this.viewable, this.countdownSeconds);
        if (page != oldIndex) {
            cancelAutoplayTextUpdate();
        }
    }

    @Override
    public final void open() {
        showOverlay("interaction", "interaction");
    }

    @Override
    public final void playPlaylistItem(int index) {
        // Outside discovery mode the index selects from the main playlist; inside it, it indexes
        // the related list.
        if (!(Boolean) this.isInDiscoveryModeLiveData.getValue()) {
            this.selectionListener.onSelectedIndexChanged(index);
            hideOverlay("play");
        } else {
            playRelatedItem(index);
        }
    }

    @Override
    public final void setUiLayerVisibility(Boolean visibility) {
        PlayerState state;
        // With no playlist, the layer and views are forced hidden whatever was requested.
        Object playlist = this.playlistLiveData.getValue();
        boolean itemsVisible = false;
        if (playlist != null) {
            boolean visible;
            if (visibility != null) {
                // A null visibility counts as hidden.
                visible = visibility;
            } else {
                visible = false;
            }
            super.setUiLayerVisibility(Boolean.valueOf(visible));
            // uiComponents show only while the layer is visible and autoAdvance is not true. They
            // show when autoAdvance is null or false and stay hidden after autoplay or show
            // completions.
            Boolean advance = this.autoAdvance;
            if (advance != null) {
                if (!advance && visible) {
                    itemsVisible = true;
                }
            } else {
                itemsVisible = visible;
            }
            UiItems.setVisible(this.uiComponents, itemsVisible);
            if (visible) {
                // Captures the state before pausing, so only an overlay opened during playback
                // resumes it.
                this.playerState = this.playerModel.getState();
                this.playbackController.pausePlayback();
            } else {
                state = PlayerState.PLAYING;
                // Resumes only if the player was PLAYING when the overlay opened and is not
                // playing now.
                if (this.playerState == state) {
                    if (this.playerModel.getState() != state) {
                        this.playbackController.resumePlayback();
                    }
                }
            }
        } else {
            super.setUiLayerVisibility(Boolean.FALSE);
            UiItems.setVisible(this.uiComponents, false);
        }
    }
}
