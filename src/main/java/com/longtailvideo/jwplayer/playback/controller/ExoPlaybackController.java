/*
 * Connects a web-driven player front end to a media3 ExoPlayer. Commands such as setSource, init,
 * load, play, seek and volume create or drive a PlayerApi through PlayerFactory. Player callbacks
 * come back here and are forwarded through the WebEventSender as status, time, quality, caption
 * and error messages. Each new player is wired up in onDataLoaded and unwired in releasePlayer.
 * Live and time-shift state (duration, liveOffset, seekRange, isLive, isTimeShift) is written by
 * onTimelineChanged and seek, and read by getPositionMs, getDurationMs and toSeekPosition.
 */
package com.longtailvideo.jwplayer.playback.controller;

import android.media.MediaCodec;
import android.os.Handler;
import android.util.Log;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.a0_2;
import androidx.media3.common.util.Util;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.source.BehindLiveWindowException;

import com.jwplayer.api.JWPlayerImpl;
import com.jwplayer.api.ads.json.ApiHandler;
import com.jwplayer.api.ads.json.JsonParser;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.LifecycleEventType;
import com.jwplayer.lifecycle.OnDestroyObserver;
import com.jwplayer.lifecycle.OnPauseObserver;
import com.jwplayer.lifecycle.OnResumeObserver;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.errors.ExceptionKey;
import com.jwplayer.pub.api.events.CaptionTextEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionText;
import com.jwplayer.pub.api.media.captions.CaptionTextConverter;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.api.media.meta.MetadataCue;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.ui.models.SeekRange;
import com.jwplayer.ui.seek.events.SeekRangeEvent;
import com.jwplayer.ui.seek.events.SeekRangeEventType;
import com.jwplayer.webview.provider.SessionManager2;
import com.jwplayer.webview.provider.PlayerListener;
import com.jwplayer.webview.provider.UrlResolver;

import com.longtailvideo.jwplayer.playback.PlaybackStatus;
import com.longtailvideo.jwplayer.core.events.types.CaptionEventType;
import com.longtailvideo.jwplayer.player.errors.ExceptionType;

import handlers.LevelsEventHandler;
import handlers.MetaEventHandler;
import handlers.PlaybackEventHandler;
import app.bridge.AdBreakTimeTicker;
import app.bridge.PlayerStateTracker;
import app.bridge.WebEventSender;
import captions.CaptionSelector;
import collections.CollectionUtils;
import app.errors2.ExceptionErrorMap;
import app.events.CaptionsDispatcher;
import app.events.SeekRangeEventDispatcher;
import labels.CaptionLabels;
import app.media.listeners.CueListener;
import app.media.listeners.DataListener;
import app.media.listeners.PlayerEventListener;
import app.media.listeners.SourceInfoListener;
import app.media.listeners.TracksListener;
import app.media4.CaptionMapper;
import media.MediaUtils;
import metadata.CaptionsAnalytics;
import metadata.MetadataCueHandler;
import metadata.PlayerMessageScheduler;
import app.player.jw.ExoPlayerAdapter;
import app.player.jw.PlayerApi;
import app.player.jw.PlayerFactory;
import app.player.jw.TrackSelectionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the playback state for one provider id. It is registered for lifecycle pause, resume and
 * destroy, and for player state, timeline, parameter, cue and data callbacks. Most outgoing
 * messages are tagged with providerId, which is set in init, so init should run before the other
 * commands.
 */
public final class ExoPlaybackController extends AbstractWebPlayer implements PlayerListener, OnPauseObserver, OnResumeObserver, OnDestroyObserver, JWPlayer.PlayerInitializationListener, CueListener, PlayerEventListener, DataListener, TracksListener, SourceInfoListener {
    /**
     * Starting value for liveOffset. onTimelineChanged replaces it with the default live position
     * only while liveOffset still equals this value. releasePlayer restores it.
     */
    private static final long LIVE_EDGE_OFFSET = -25000L;
    public final PlayerStateTracker config;
    public final CaptionLabels localeProvider;
    public final PlayerFactory playbackManager;
    public final LevelsEventHandler qualityAnalytics;
    public final LoadCallback errorReporter;
    public final PlayerMessageScheduler messageScheduler;
    public final MetaEventHandler statsLogger;
    public final PlaybackEventHandler errorLog;
    public final JsonParser jsonParser;
    public final com.longtailvideo.jwplayer.f.c.a_2 jsBridge;
    public final CaptionsAnalytics captionsAnalytics;
    public final CaptionTextConverter captionConverter;
    public final CaptionsDispatcher captionEvents;
    public final CaptionsDispatcher captionEventsLegacy;
    public final SeekRangeEventDispatcher seekRangeEvents;
    public final AdBreakTimeTicker retryController;
    /**
     * Chosen by seek. When true, a time-shift seek that lands exactly on the stored live position
     * jumps to duration instead. A null constructor argument gives true.
     */
    public boolean allowLiveSeek = true;
    public final SessionManager2 sessionManager;
    public PlaylistItem playlistItem;
    /**
     * HLS audio group of the last rendered video format, where "" means none was found. Setting it
     * to null in releasePlayer or setSource makes the next onPlaybackState rebuild the audio track
     * list.
     */
    public String audioGroupId = null;
    /**
     * Filled by play while the app is in the background. onResume posts one entry and then clears
     * the list.
     */
    public final ArrayList pendingRunnables = new ArrayList<>();
    public JWPlayerImpl player;
    /**
     * Cleared by onPause. Set again once value 3 arrives with playWhenReady true. Case 2 sends
     * BUFFERING only while this is true.
     */
    public boolean autoPlay = true;
    public boolean inBackground;
    public boolean muted = false;
    /**
     * Written only inside synchronized blocks and read through the synchronized isSetupPending().
     * It is true from an autoplay setSource until play runs. While true, time updates, seek range
     * events and BUFFERING are held back, and load skips its ready notifications.
     */
    public boolean isSetupPending;
    /**
     * Counts decoder rebuilds in onError, which stops retrying at 3. It is reset to 0 each time
     * value 3 arrives with playWhenReady true.
     */
    public int retryCount = 0;
    /**
     * Volume to restore on unmute. volume() updates it even while muted, so unmuting restores the
     * latest requested level.
     */
    public float volumeBeforeMute = 1.0F;
    /**
     * Set by seek. The next callback with value 3 or 4 clears it and reports the position in
     * seconds.
     */
    public boolean seekPending;
    /**
     * Milliseconds of the timeline window's default position, not its total length. seek uses it
     * as the live-edge target, and a value above 120000 on a live stream turns on time-shift.
     */
    public long duration;
    public SeekRange seekRange;
    public final MetadataCueHandler metadataCueHandler;
    public PlayerApi mediaPlayer;
    public boolean isAd;
    /**
     * Start position in milliseconds handed to createPlayer, where -1 means none. stop sets it to
     * 0 and onError sets it to the saved position before rebuilding.
     */
    public long startPositionMs = -1L;
    public int playlistIndex = 0;
    public ArrayList sideloadedCaptions;
    public float playbackRate = 1.0F;
    public boolean isTimeShift;
    public boolean isLive;
    /**
     * For time-shift streams this holds the last seek target in milliseconds. getPositionMs
     * reports it relative to the negative duration.
     */
    public long liveOffset = LIVE_EDGE_OFFSET;
    public boolean hasStarted;
    public MetadataForwarder eventListener;
    public CaptionSelector captionSelector;
    public TrackSelectionManager trackSelector;
    public final Handler mainHandler;

    /**
     * Stores the collaborators and registers for the three lifecycle events. It also gives the
     * ticker a back reference to this controller, which the ticker needs before any callback
     * fires.
     */
    public ExoPlaybackController(CaptionLabels captionLabels, LifecycleEventDispatcher dispatcher, Handler mainHandler, PlayerFactory playbackManager, PlayerStateTracker config, LevelsEventHandler qualityAnalytics, LoadCallback errorReporter, PlayerMessageScheduler messageScheduler, MetaEventHandler statsLogger, PlaybackEventHandler errorLog, JsonParser jsonParser, CaptionsAnalytics analytics, Boolean allowLiveSeek, com.longtailvideo.jwplayer.f.c.a_2 captionsEventBridge, CaptionTextConverter captionConverter, CaptionsDispatcher captionEvents, CaptionsDispatcher captionEventsLegacy, AdBreakTimeTicker retryController, WebEventSender context, UrlResolver playerCore, SessionManager2 sessionManager, SeekRangeEventDispatcher seekRangeEvents, MetadataCueHandler metadataCueHandler) {
        super(context, playerCore);
        this.config = config;
        this.localeProvider = captionLabels;
        this.mainHandler = mainHandler;
        this.playbackManager = playbackManager;
        this.qualityAnalytics = qualityAnalytics;
        this.errorReporter = errorReporter;
        this.messageScheduler = messageScheduler;
        this.statsLogger = statsLogger;
        this.errorLog = errorLog;
        this.jsonParser = jsonParser;
        this.jsBridge = captionsEventBridge;
        this.captionsAnalytics = analytics;
        this.captionConverter = captionConverter;
        this.captionEvents = captionEvents;
        this.captionEventsLegacy = captionEventsLegacy;
        this.seekRangeEvents = seekRangeEvents;
        this.metadataCueHandler = metadataCueHandler;
        if (allowLiveSeek == null) {
            this.allowLiveSeek = true;
        } else {
            this.allowLiveSeek = allowLiveSeek;
        }
        this.retryController = retryController;
        dispatcher.addObserver(LifecycleEventType.ON_PAUSE, this);
        dispatcher.addObserver(LifecycleEventType.ON_RESUME, this);
        dispatcher.addObserver(LifecycleEventType.ON_DESTROY, this);
        retryController.player = this;
        this.sessionManager = sessionManager;
    }

    /**
     * Called with each newly created player. It retargets the message scheduler, attaches all
     * listeners and builds a new caption selector and track manager. The caption label chosen on
     * the previous player carries over, so a reload keeps the same subtitle choice.
     */
    @Override
    public final void onDataLoaded(PlayerApi createdPlayer) {
        this.mediaPlayer = createdPlayer;
        boolean isAdapter = createdPlayer instanceof ExoPlayerAdapter;
        PlayerMessageScheduler scheduler = this.messageScheduler;
        if (isAdapter) {
            ExoPlayerAdapter adapter = (ExoPlayerAdapter) createdPlayer;
            // Messages scheduled on the previous adapter are cancelled and dropped before the
            // scheduler switches to the new one. This keeps them from firing against a released
            // player.
            ArrayList messages = scheduler.pendingMessages;
            for (PlayerMessage message : (ArrayList<PlayerMessage>) messages) {
                message.cancel();
            }
            messages.clear();
            scheduler.playerAdapter = adapter;
        }
        PlayerApi current;
        this.eventListener = new MetadataForwarder(current = this.mediaPlayer, this.context, this.statsLogger, this.captionsAnalytics, this.providerId, this.player, this.metadataCueHandler);
        current.getEventRegistry().addPlayerStateListener(this);
        this.mediaPlayer.getEventRegistry().addTimelineListener(this);
        this.mediaPlayer.getEventRegistry().addTimelineListener(scheduler);
        this.mediaPlayer.getEventRegistry().addPlaybackParametersListener(this);
        this.mediaPlayer.getEventRegistry().setMetadataListener(this.eventListener);
        this.mediaPlayer.getEventRegistry().addPlayerStateListener(this.eventListener);
        this.mediaPlayer.getEventRegistry().addCuesListener(this);
        // Carries over the label at the old selector's current index. When there is no selector,
        // the index is out of range, or the label is null, the off label is used, so the new
        // selector starts with captions off.
        String offLabel = this.localeProvider.getOffLabel();
        CaptionSelector selector = this.captionSelector;
        String label;
        if (selector != null) {
            ArrayList captions = selector.captions;
            int index = selector.currentIndex;
            if (index >= 0 && index < captions.size()) {
                label = ((Caption) captions.get(index)).getLabel();
                if (label == null) {
                    label = offLabel;
                }
            } else {
                label = offLabel;
            }
        } else {
            label = offLabel;
        }
        CaptionSelector previousSelector = this.captionSelector;
        // Index 0 in a selector's list is the off entry inserted during track setup. A current
        // index above 0 means a real track was active before the old selector is replaced.
        if (previousSelector != null && previousSelector.currentIndex > 0) {
            previousSelector.listener.a(0);
        }
        this.captionSelector = new CaptionSelector(this.localeProvider, this.mediaPlayer, this.errorLog, this.jsBridge, label);
        // The track manager gets a reference to the new caption selector, and the quality
        // analytics handler is pointed at this manager.
        TrackSelectionManager manager = this.trackSelector = new TrackSelectionManager(this.mediaPlayer, this.context, this.providerId, this.captionSelector, this.localeProvider, this.mainHandler);
        LevelsEventHandler analytics = this.qualityAnalytics;
        if (analytics != null) {
            analytics.trackSelectionManager = manager;
        }
        // Mute has to be reapplied because the new player starts with its own volume. Since mute
        // needs a player, this runs only after mediaPlayer is assigned above.
        mute(this.config.muted);
        String id = this.providerId;
        // Sent last, after every listener and selector is in place.
        this.context.sendProviderReady(id);
    }

    @Override
    public final void onPause() {
        this.autoPlay = false;
        this.inBackground = true;
    }

    @Override
    public final void onDestroy() {
        this.playbackManager.destroy();
    }

    /**
     * Only the runnable picked by fromEnd(pending, 1) is posted, and clearing the list drops the
     * others. Repeated background plays therefore start playback once.
     */
    @Override
    public final void onResume() {
        this.inBackground = false;
        ArrayList pending = this.pendingRunnables;
        if (!pending.isEmpty()) {
            Runnable runnable = (Runnable) CollectionUtils.fromEnd(pending, 1);
            this.mainHandler.post(runnable);
            pending.clear();
        }
    }

    /**
     * The switch treats value 3 as the ready case (first start, PLAYING, track setup), 2 as
     * buffering and 4 as completion. Whatever the value, the time ticker stops when playWhenReady
     * is false.
     */
    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        boolean paused = !playWhenReady;
        PlayerApi current = this.mediaPlayer;
        // With no player, the mode defaults to 1.
        int repeatMode = current == null ? 1 : current.getRepeatMode();
        AdBreakTimeTicker ticker = this.retryController;
        if (paused) {
            ticker.handler.removeCallbacks(ticker.timerTask);
        }

        if (this.mediaPlayer.isPlaying() && repeatMode == 3) {
            ticker.dispatchTimeEvent();
        }

        WebEventSender sender = this.context;
        MetadataCueHandler cueHandler = this.metadataCueHandler;
        switch (reason) {
            // A seek finishing here reports the position in seconds, for example 12345 ms becomes
            // 12.345.
            case 3:
                if (this.seekPending) {
                    this.seekPending = false;
                    double position = this.getPositionMs() / 1000.0;
                    String id = this.providerId;
                    this.context.sendDoubleValue(id, position);
                }

                PlayerState state = this.config.state;
                // PAUSED is sent only when the tracked state is already PAUSED or BUFFERING and
                // play is not requested.
                if ((state == PlayerState.PAUSED || state == PlayerState.BUFFERING) && !playWhenReady) {
                    sender.sendObject(this.providerId, PlaybackStatus.PAUSED);
                }

                String id = this.providerId;
                // The first-start event is sent once per load. load resets hasStarted.
                if (!this.hasStarted) {
                    this.hasStarted = true;
                    sender.sendSimpleEvent(id);
                }

                if (playWhenReady) {
                    // Reaching ready while playing ends the retry sequence. Metadata cues held
                    // back before readiness are now sent in arrival order.
                    this.retryCount = 0;
                    cueHandler.ready = true;
                    for (MetadataCue cue : (ArrayList<MetadataCue>) cueHandler.pendingCues) {
                        cueHandler.dispatchCue(cue);
                    }
                    cueHandler.pendingCues.clear();

                    this.errorReporter.onComplete();
                    TrackSelectionManager trackSelector = this.trackSelector;
                    PlayerApi player = this.mediaPlayer;
                    trackSelector.player = player;
                    // pendingSelection is set at the end of this block, so quality, audio and
                    // caption lists are built once per TrackSelectionManager. onDataLoaded makes a
                    // new manager for each player.
                    if (!trackSelector.pendingSelection) {
                        List videoTracks = player.getTracksOfType(0);
                        List audioTracks = player.getTracksOfType(1);
                        List captionTracks = player.getTracksOfType(2);
                        if (videoTracks.size() > 0 || audioTracks.size() > 0) {
                            boolean noVideo = videoTracks.isEmpty();
                            WebEventSender qualityStore = trackSelector.qualityStore;
                            String mediaId = trackSelector.mediaId;
                            initialQuality: {
                                if (!noVideo) {
                                    ArrayList qualities = new ArrayList<>();
                                    // When there are several video tracks, a label-only level is
                                    // put in front. After sorting, every level gets its list
                                    // position as its track index.
                                    if (videoTracks.size() > 1) {
                                        qualities.add(new QualityLevel.Builder().label(trackSelector.defaultLanguage).build());
                                    }

                                    for (int i = 0; i < videoTracks.size(); i++) {
                                        Format track = (Format) videoTracks.get(i);
                                        // 0x4000 marks trick-play tracks, which are not offered as qualities
                                        if ((track.roleFlags & 0x4000) == 0) {
                                            // A track with no average bitrate uses its peak
                                            // bitrate. For example, averageBitrate -1 with
                                            // peakBitrate 2500000 gives 2500000.
                                            int bitrate = track.averageBitrate;
                                            if (bitrate <= 0) {
                                                bitrate = track.peakBitrate;
                                            }
                                            qualities.add(new QualityLevel.Builder().width(track.width).height(track.height).bitrate(bitrate)
                                                    .playlistPosition(i).build());
                                        }
                                    }

                                    // The sort and reverse put levels in the reverse of
                                    // QualityLevel's natural order before the indices are
                                    // assigned.
                                    Collections.sort(qualities);
                                    Collections.reverse(qualities);
                                    LinkedList qualityLevels = trackSelector.qualityLevels;
                                    qualityLevels.clear();
                                    for (int i = 0; i < qualities.size(); i++) {
                                        qualityLevels.add(new QualityLevel.Builder((QualityLevel) qualities.get(i)).trackIndex(i).build());
                                    }

                                    int currentVideoTrack = trackSelector.player.getSelectedTrackIndex(0);
                                    int[] selectedIndices = trackSelector.selectedIndices;
                                    selectedIndices[0] = currentVideoTrack;
                                    qualityStore.sendArray(mediaId, trackSelector.qualityJsonConverter.toJsonArray(qualityLevels));
                                    int selectedIndex = selectedIndices[0];
                                    // The initial quality is sent only when the player's selected
                                    // video index is within range. A negative index, an index past
                                    // the list (which also logs an error), or an audio-only stream
                                    // falls through to a zero-sized level labelled "0".
                                    if (selectedIndex >= 0) {
                                        if (selectedIndex < videoTracks.size()) {
                                            qualityStore.sendQualityChange(mediaId, true, trackSelector.findQualityLevel((Format) videoTracks.get(selectedIndices[0])), "initial choice");
                                            break initialQuality;
                                        }
                                        Log.e("TrackSelector", "Expected ExoPlayer initial track was not available. Defaulting");
                                    }
                                }
                                qualityStore.sendQualityChange(mediaId, true, new QualityLevel.Builder().width(0).height(0).bitrate(0).label("0").build(),
                                        "initial choice");
                            }

                            // An audio-only stream builds its audio list here. Streams with video
                            // get theirs from onPlaybackState, once an HLS audio group is known.
                            if (videoTracks.size() == 0) {
                                trackSelector.retryCount = 0;
                                trackSelector.updateAudioTracks(audioTracks);
                            }

                            CaptionSelector subtitleSelector = trackSelector.subtitleSelector;
                            subtitleSelector.view.stopPlayback();
                            CaptionLabels labels = subtitleSelector.labels;
                            String offLabel = labels.getOffLabel();
                            String unknownLabel = labels.getUnknownLabel();
                            String currentLabel = subtitleSelector.currentLabel;
                            boolean forceSelected;
                            // A carried-over label other than off forces selection by label.
                            // Otherwise the default flag decides which caption is selected.
                            if (currentLabel != null && !currentLabel.equals(offLabel)) {
                                forceSelected = true;
                            } else {
                                forceSelected = false;
                            }

                            int captionIndex = 0;
                            int defaultCaption = 0;
                            ArrayList captions;
                            while (true) {
                                int size = captionTracks.size();
                                captions = subtitleSelector.captions;
                                if (captionIndex >= size) {
                                    break;
                                }
                                Format track = (Format) captionTracks.get(captionIndex);
                                ApiHandler parser = CaptionMapper.gson;
                                Caption caption = null;
                                if (track != null && track.sampleMimeType != null) {
                                    String url = track.id;
                                    // Sideloaded captions carry their JSON after the 10-character
                                    // SIDELOADED prefix. A parse failure leaves caption null, so
                                    // the track is skipped.
                                    if (url != null && url.startsWith("SIDELOADED")) {
                                        String json = url.substring(10);
                                        try {
                                            Caption parsed = CaptionMapper.gson.parseJson(json);
                                            if (parsed.getLabel() == null) {
                                                parsed = new Caption.Builder(parsed).label(unknownLabel).build();
                                            }
                                            caption = parsed;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Label order is the track's label, then the language
                                        // name, then the unknown label. For example, id "3:English
                                        // CC" with label "English" becomes "English CC", because
                                        // the second colon segment contains the label.
                                        String trackLabel = MediaUtils.getLanguageLabel(track.language, unknownLabel);
                                        String defaultLanguageLabel = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
                                        String label = track.label;
                                        if (label == null) {
                                            label = trackLabel;
                                        }
                                        if (url != null && url.contains(":")) {
                                            String urlLabel = url.split(":")[1];
                                            if (urlLabel.contains(label)) {
                                                label = urlLabel;
                                            }
                                        }
                                        int flags = track.selectionFlags;
                                        // With the autoselect flag (4), a track is the default
                                        // only if its language name equals the device language in
                                        // English. Otherwise the default flag (1) decides.
                                        boolean isDefault = (flags & 4) != 0 ? defaultLanguageLabel.equals(trackLabel) : (flags & 1) != 0;
                                        caption = new Caption.Builder().isDefault(isDefault).kind(CaptionType.CAPTIONS).file(url)
                                                .label(label).build();
                                    }
                                }

                                // Duplicates already in the list are skipped, as are captions
                                // marked included in the manifest. captionIds maps each list
                                // position back to the player's caption track index.
                                if (caption != null && !captions.contains(caption) && !caption.isIncludedInManifest()) {
                                    boolean selected = caption.isDefault();
                                    boolean currentLabelSelected = subtitleSelector.currentLabel.equals(caption.getLabel());
                                    if (track != null) {
                                        String mimeType = track.sampleMimeType;
                                        if (mimeType != null && !mimeType.equals("application/cea-608")) {
                                            mimeType.equals("application/cea-708");
                                        }
                                    }

                                    if (selected) {
                                        defaultCaption++;
                                    }

                                    // The off entry is inserted before the first real caption, so
                                    // real captions start at position 1.
                                    if (captions.isEmpty()) {
                                        captions.add(new Caption.Builder().file("off").kind(CaptionType.CAPTIONS).label(offLabel)
                                                .isDefault(false).build());
                                    }

                                    captions.add(caption);
                                    int captionPosition = captions.size() - 1;
                                    subtitleSelector.captionIds.put(captionPosition, captionIndex);
                                    // Later matches override earlier ones, so the last matching
                                    // caption becomes current.
                                    if (forceSelected && currentLabelSelected || !forceSelected && selected) {
                                        subtitleSelector.currentIndex = captionPosition;
                                        subtitleSelector.selectedTrackId = captionIndex;
                                    }
                                }
                                captionIndex++;
                            }

                            com.longtailvideo.jwplayer.f.c.a_2 listener = subtitleSelector.listener;
                            // The listener is told the current index only when some caption was
                            // flagged default. More than one default also raises warning 386603.
                            if (defaultCaption > 0) {
                                listener.a(subtitleSelector.currentIndex);
                            }

                            if (defaultCaption > 1) {
                                subtitleSelector.eventSink.reportWarning(386603,
                                        "More than 1 default caption track was specified. Only 1 or 0 default caption tracks may be specified to avoid this ambiguity.");
                            }

                            // A list holding only the off entry is not announced. Otherwise the
                            // tracks and the current index are sent as a captionsList trigger.
                            if (captions.size() > 1) {
                                int currentIndex = subtitleSelector.currentIndex;
                                JSONObject payload = new JSONObject();
                                try {
                                    payload.put("tracks", listener.b.listToJson(captions));
                                    payload.put("track", currentIndex);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String formattedEvent = String.format("playerInstance.%s",
                                        String.format("trigger('%s', %s);", "captionsList", payload.toString()));
                                com.longtailvideo.jwplayer.j.a.c_2[] modules = new com.longtailvideo.jwplayer.j.a.c_2[0];
                                listener.a.a(formattedEvent, true, true, modules);
                            }

                            int selectedTrackId = subtitleSelector.selectedTrackId;
                            PlayerApi view = subtitleSelector.view;
                            // The selected caption index starts at the selector's stored value. If
                            // no caption matched in this pass, that stored value is used as it
                            // stands.
                            view.selectTrack(2, selectedTrackId);
                            if (subtitleSelector.selectedTrackId != -1) {
                                view.pause();
                            }

                            trackSelector.pendingSelection = true;
                        }
                    }

                    sender.sendObject(this.providerId, PlaybackStatus.PLAYING);
                }

                // Once true, autoPlay stays true through later values. Only onPause clears it.
                this.autoPlay = playWhenReady || this.autoPlay;
                break;
            case 2:
                // Buffering is reported only while autoplay applies and setup is complete.
                if (this.autoPlay && !this.isSetupPending()) {
                    sender.sendObject(this.providerId, PlaybackStatus.BUFFERING);
                }
                break;
            case 4:
                // Completion reports any pending seek position first. It then sends COMPLETE,
                // flushes the cue handler and stops the ticker.
                if (this.seekPending) {
                    this.seekPending = false;
                    double position = this.getPositionMs() / 1000.0;
                    String providerId = this.providerId;
                    this.context.sendDoubleValue(providerId, position);
                }

                sender.sendObject(this.providerId, PlaybackStatus.COMPLETE);
                cueHandler.flush();
                ticker.handler.removeCallbacks(ticker.timerTask);
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes the seek range and the live and time-shift flags from window 0 of each new
     * timeline. An empty timeline or an unset window duration (C.TIME_UNSET) leaves all state
     * unchanged.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        if (timeline.isEmpty()) {
            return;
        }
        Timeline.Window window = new Timeline.Window();
        boolean timeShift = false;
        timeline.getWindow(0, window);
        if (Util.usToMs(window.durationUs) <= -9223372036854775807L) {
            return;
        }
        this.duration = Util.usToMs(window.defaultPositionUs);
        // SeekRange values are in whole seconds. For a live window the end is the default
        // position. For example, defaultPositionUs 150000000 gives a range of 0 to 150 with a
        // default of 150.
        this.seekRange = new SeekRange(0L,
                (window.isLive() ? Util.usToMs(window.defaultPositionUs) : Util.usToMs(window.durationUs)) / 1000L,
                Util.usToMs(window.defaultPositionUs) / 1000L);
        if (!this.isSetupPending()) {
            this.context.sendTimeUpdate(this.providerId, this.seekRange.getStart(), this.seekRange.getEnd());
        }

        boolean live;
        // An HLS playlist without an end tag or a dynamic DASH manifest counts as live. Any other
        // manifest, including null, counts as not live.
        if (manifest instanceof HlsManifest) {
            live = !((HlsManifest) manifest).mediaPlaylist.hasEndTag;
        } else if (manifest instanceof DashManifest) {
            live = ((DashManifest) manifest).dynamic;
        } else {
            live = false;
        }

        this.isLive = live;
        // Time-shift needs a live window whose default position exceeds two minutes. For example,
        // 150000 ms qualifies and 90000 ms does not.
        if (live && this.duration > 120000L) {
            timeShift = true;
        }
        this.isTimeShift = timeShift;
        // liveOffset is seeded from the range's default live position, in seconds times 1000, only
        // once while it still holds the starting value. Later seeks are therefore not overwritten
        // by timeline refreshes.
        if (timeShift && this.liveOffset == -25000L) {
            this.liveOffset = this.seekRange.getDefaultLivePosition() * 1000L;
        }

        // Ads and pending setups get no seek range event. play sends it later for the pending
        // case.
        if (!this.isAd && !this.isSetupPending()) {
            SeekRangeEventType eventType = SeekRangeEventType.SEEK_RANGE;
            SeekRangeEvent event = new SeekRangeEvent(this.player, this.seekRange);
            this.seekRangeEvents.dispatch(eventType, event);
        }
    }

    /**
     * A null parameter object resets the player speed to 1.0 without updating playbackRate or
     * notifying the web side.
     */
    @Override
    public final synchronized void onPlaybackParametersChanged(PlaybackParameters params) {
        if (params == null) {
            this.setPlaybackRate(1.0F);
            return;
        }
        float rate = this.playbackRate = params.speed;
        this.context.sendPlaybackRate(this.providerId, rate);
    }

    /**
     * The same converted cue list goes to both dispatchers, each in its own event object.
     */
    @Override
    public final void onCues(CueGroup cues) {
        List<CaptionText> convertedCues = this.captionConverter.convertCues(cues.cues);
        CaptionEventType type = CaptionEventType.CAPTION_TEXT;
        CaptionTextEvent event = new CaptionTextEvent(this.player, convertedCues);
        this.captionEvents.dispatch(type, event);
        CaptionTextEvent legacyEvent = new CaptionTextEvent(this.player, convertedCues);
        this.captionEventsLegacy.dispatch(type, legacyEvent);
    }

    /**
     * Runs only for an ExoPlayerAdapter. When the rendered video format's HLS audio group changes,
     * the audio track list is rebuilt. A quality change is then reported when the format matches a
     * different video track index.
     */
    @Override
    public final void onPlaybackState(VideoSize statsLogger) {
        PlayerApi current = this.mediaPlayer;
        if (current instanceof ExoPlayerAdapter) {
            ExoPlayerAdapter adapter = (ExoPlayerAdapter) current;
            ArrayList videoTracks = adapter.getTracksOfType(0);
            int trackIndex = adapter.selectedVideoIndex;
            Format currentTrack = adapter.player.getVideoFormat();
            String hlsAudioGroupId;
            findGroup: {
                // The first non-null audioGroupId in the first HlsTrackMetadataEntry that has one
                // is used. A format without such an entry yields "".
                if (currentTrack != null) {
                    Metadata metadata = currentTrack.metadata;
                    if (metadata != null) {
                        Metadata.Entry[] entries = java.util.stream.IntStream.range(0, metadata.length()).mapToObj(metadata::get).toArray(Metadata.Entry[]::new);
                        if (entries.length > 0) {
                            entryLoop:
                            for (int i = 0; i < entries.length; i++) {
                                Metadata.Entry entry = entries[i];
                                if (entry instanceof HlsTrackMetadataEntry) {
                                    Iterator<HlsTrackMetadataEntry.VariantInfo> iterator = ((HlsTrackMetadataEntry) entry).variantInfos
                                            .iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            continue entryLoop;
                                        }
                                        hlsAudioGroupId = iterator.next().audioGroupId;
                                    } while (hlsAudioGroupId == null);
                                    break findGroup;
                                }
                            }
                        }
                    }
                }
                hlsAudioGroupId = "";
            }

            if (!hlsAudioGroupId.equals(this.audioGroupId)) {
                this.audioGroupId = hlsAudioGroupId;
                TrackSelectionManager trackSelector = this.trackSelector;
                List audioTracks = trackSelector.player.getTracksOfType(1);
                trackSelector.retryCount = 0;
                // With no group and at least one audio track, all audio tracks are offered.
                // Otherwise only tracks whose HLS groupId matches are kept, plus tracks with no
                // metadata at all. Tracks with an empty metadata object are left out.
                if (hlsAudioGroupId.isEmpty() && audioTracks.size() > 0) {
                    trackSelector.updateAudioTracks(audioTracks);
                } else {
                    ArrayList tracks = new ArrayList<>();
                    trackLoop:
                    for (Format track : (List<Format>) audioTracks) {
                        Metadata metadata = track.metadata;
                        if (metadata != null && metadata.length() > 0) {
                            int i = 0;
                            while (true) {
                                Metadata.Entry[] entries = java.util.stream.IntStream.range(0, metadata.length()).mapToObj(metadata::get).toArray(Metadata.Entry[]::new);
                                if (i >= entries.length) {
                                    continue trackLoop;
                                }
                                Metadata.Entry entry = entries[i];
                                if (entry instanceof HlsTrackMetadataEntry) {
                                    String groupId = ((HlsTrackMetadataEntry) entry).groupId;
                                    if (groupId != null && groupId.equals(hlsAudioGroupId)) {
                                        tracks.add(track);
                                    }
                                }
                                i++;
                            }
                        }
                        if (metadata == null) {
                            tracks.add(track);
                        }
                    }
                    trackSelector.updateAudioTracks(tracks);
                }
            }

            // A video track matches when width, height and bitrate (average, else peak) equal the
            // rendered format's. The first match at a new index becomes the selected index and is
            // reported with reason AUTO. A match at the current index is skipped.
            for (int i = 0; i < videoTracks.size(); i++) {
                Format track = (Format) videoTracks.get(i);
                boolean differentIndex = trackIndex != i;
                if (currentTrack != null && track.height == currentTrack.height && track.width == currentTrack.width) {
                    int bitrate = track.averageBitrate;
                    if (bitrate <= 0) {
                        bitrate = track.peakBitrate;
                    }
                    int currentBitrate = currentTrack.averageBitrate;
                    if (currentBitrate <= 0) {
                        currentBitrate = currentTrack.peakBitrate;
                    }
                    if (bitrate == currentBitrate && differentIndex) {
                        adapter.selectedVideoIndex = i;
                        QualityLevel level = this.trackSelector.findQualityLevel(currentTrack);
                        if (level != null) {
                            TrackSelectionManager manager = this.trackSelector;
                            String autoReason = VisualQualityEvent.Reason.AUTO.name();
                            manager.qualityStore.sendQualityChange(manager.mediaId, true, level, autoReason);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Three outcomes in order: retry by rebuilding the player, reload for a stream behind the live
     * window, or report a mapped error code. Retries happen only while retryCount is below 3.
     */
    @Override
    public final void onError(Exception exception) {
        exception.printStackTrace();
        retry: {
            if (this.retryCount < 3) {
                boolean isPlaybackException = exception instanceof ExoPlaybackException;
                recoverable: {
                    if (isPlaybackException) {
                        ExoPlaybackException playbackException = (ExoPlaybackException) exception;
                        // Renderer errors (type 1) are retried only when the first
                        // DecoderInitializationException in the cause chain required a secure
                        // decoder. The chain search stops at that first one.
                        if (playbackException.type == 1) {
                            for (Throwable rendererException = playbackException.getRendererException(); rendererException != null; rendererException = rendererException.getCause()) {
                                if (rendererException instanceof MediaCodecRenderer.DecoderInitializationException) {
                                    if (((MediaCodecRenderer.DecoderInitializationException) rendererException).secureDecoderRequired) {
                                        break recoverable;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    if (isPlaybackException) {
                        ExoPlaybackException playbackException = (ExoPlaybackException) exception;
                        // Unexpected errors (type 2) are retried when a MediaCodec.CodecException
                        // appears anywhere in the cause chain.
                        if (playbackException.type == 2) {
                            for (Throwable unexpectedException = playbackException.getUnexpectedException(); unexpectedException != null; unexpectedException = unexpectedException.getCause()) {
                                if (unexpectedException instanceof MediaCodec.CodecException) {
                                    break recoverable;
                                }
                            }
                        }
                    }
                    break retry;
                }

                // Decoder problems are retried by rebuilding the player at the last known position
                this.retryCount++;
                // The saved position is in seconds and the cast runs before the multiply. For
                // example, 12.7 becomes 12000 ms as the restart point.
                double savedPosition = this.config.position;
                this.releasePlayer(true);
                this.startPositionMs = (long) savedPosition * 1000L;
                this.loadSource(false);
                return;
            }
        }

        // A source error (type 0) caused by BehindLiveWindowException reloads with playWhenReady
        // true. This does not count toward retryCount and sends no error.
        if (exception instanceof ExoPlaybackException) {
            ExoPlaybackException playbackException = (ExoPlaybackException) exception;
            if (playbackException.type == 0) {
                for (Throwable sourceException = playbackException.getSourceException(); sourceException != null; sourceException = sourceException.getCause()) {
                    if (sourceException instanceof BehindLiveWindowException) {
                        this.mediaPlayer.play();
                        this.releasePlayer(true);
                        this.loadSource(true);
                        return;
                    }
                }
            }
        }

        HashMap exceptionTypes = ExceptionErrorMap.errorCodes;
        a0_2 error = new a0_2(270100, ExceptionKey.technicalError);
        Throwable cause;
        // Unwrap nested ExoPlaybackExceptions to find the underlying failure
        for (cause = exception; cause.getCause() != null && cause instanceof ExoPlaybackException; cause = cause.getCause()) {}
        // The lookup uses the exact class of the innermost cause. A class missing from the map
        // keeps the default code 270100.
        ExceptionType exceptionType = (ExceptionType) ExceptionErrorMap.errorCodes.get(cause.getClass());
        if (exceptionType != null) {
            switch (exceptionType) {
                case HttpDataSourceException:
                    error = new a0_2(271000, ExceptionKey.technicalError);
                    break;
                case HttpInvalidResponseCodeException:
                    {
                        // The HTTP status is added to 271000. For example, a 404 response gives
                        // 271404.
                        int code = ((HttpDataSource.InvalidResponseCodeException) cause).responseCode + 271000;
                        error = new a0_2(code, ExceptionKey.technicalError);
                        break;
                    }
                case ClearTextNotPermitted:
                    error = new a0_2(271010, ExceptionKey.technicalError);
                    break;
                case InvalidContentTypeException:
                    error = new a0_2(271020, ExceptionKey.technicalError);
                    break;
                case AssetDataSourceException:
                    error = new a0_2(271710, ExceptionKey.technicalError);
                    break;
                case ContentDataSourceException:
                    error = new a0_2(271720, ExceptionKey.technicalError);
                    break;
                case FileDataSourceException:
                    error = new a0_2(271730, ExceptionKey.technicalError);
                    break;
                case RawResourceDataSourceException:
                    error = new a0_2(271740, ExceptionKey.technicalError);
                    break;
                case DecoderInitializationException:
                    // A decoder failure with no codec info is reported as unplayable video
                    // (272002). Otherwise it is a technical error (272001).
                    if (((MediaCodecRenderer.DecoderInitializationException) cause).codecInfo == null) {
                        error = new a0_2(272002, ExceptionKey.cantPlayVideo);
                        break;
                    }
                    error = new a0_2(272001, ExceptionKey.technicalError);
                    break;
                case DecoderQueryException:
                    error = new a0_2(272003, ExceptionKey.technicalError);
                    break;
                case AudioDecoderException:
                    error = new a0_2(274100, ExceptionKey.technicalError);
                    break;
                case DrmCryptoException:
                    error = new a0_2(276005, ExceptionKey.protectedContent);
                    break;
                case DrmMissingSchemeDataException:
                    error = new a0_2(276001, ExceptionKey.protectedContent);
                    break;
                case DrmSessionException:
                    error = new a0_2(276002, ExceptionKey.protectedContent);
                    break;
                case DrmKeysExpiredException:
                    error = new a0_2(276003, ExceptionKey.protectedContent);
                    break;
                case UnsupportedDrmException:
                    error = new a0_2(276004, ExceptionKey.protectedContent);
                    break;
                case AudioProcessorUnhandledFormatException:
                    error = new a0_2(274101, ExceptionKey.technicalError);
                    break;
                case AudioSinkConfigurationException:
                    error = new a0_2(274102, ExceptionKey.technicalError);
                    break;
                case AudioSinkInitializationException:
                    error = new a0_2(274103, ExceptionKey.technicalError);
                    break;
                case AudioSinkWriteException:
                    error = new a0_2(274104, ExceptionKey.technicalError);
                    break;
                case InvalidAudioTrackTimestampException:
                    error = new a0_2(274105, ExceptionKey.technicalError);
                    break;
                case IllegalSeekPositionException:
                    error = new a0_2(270101, ExceptionKey.technicalError);
                    break;
                case IllegalArgumentException:
                    error = new a0_2(270000, ExceptionKey.technicalError);
                    break;
                case IOException:
                    error = new a0_2(270001, ExceptionKey.technicalError);
                    break;
                case ExoPlaybackException:
                    error = new a0_2(270100, ExceptionKey.technicalError);
                    break;
                case SsMissingFieldException:
                    error = new a0_2(274300, ExceptionKey.technicalError);
                    break;
                case SubtitleDecoderException:
                    error = new a0_2(373100, ExceptionKey.technicalError);
                    break;
                case HlsSampleQueueMappingException:
                    error = new a0_2(274200, ExceptionKey.technicalError);
                    break;
                case HlsPlaylistResetException:
                    error = new a0_2(274201, ExceptionKey.technicalError);
                    break;
                case HlsPlaylistStuckException:
                    error = new a0_2(274202, ExceptionKey.liveStreamDown);
                    break;
                case DashManifestStaleException:
                    error = new a0_2(274600, ExceptionKey.liveStreamDown);
                    break;
                case BehindLiveWindowException:
                    error = new a0_2(274000, ExceptionKey.badConnection);
                    break;
                case UnrecognizedInputFormatException:
                    error = new a0_2(274002, ExceptionKey.cantPlayVideo);
                    break;
                case ParserException:
                    error = new a0_2(270102, ExceptionKey.technicalError);
                    break;
                default:
                    break;
            }
        }

        String id = this.providerId;
        ExceptionKey errorKey = (ExceptionKey) error.b;
        int errorCode = error.a;
        // The exception is stored in the registry map under the current counter. The counter is
        // then incremented, and its value from before the increment is sent as the error's index.
        a0_2 errorRegistry = this.errorLog.errorRegistry;
        ((Map) errorRegistry.b).put(errorRegistry.a, exception);
        int errorIndex = errorRegistry.a++;
        this.context.sendError(id, errorKey, errorCode, errorIndex);
        this.errorReporter.onError(exception);
    }

    /**
     * True when the player has audio tracks and no video tracks, whatever caption tracks exist.
     * With no player it is false.
     */
    public final boolean hasOnlyAudioTracks() {
        if (this.mediaPlayer == null) {
            return false;
        } else {
            List audioTracks = this.mediaPlayer.getTracksOfType(1);
            List videoTracks = this.mediaPlayer.getTracksOfType(0);
            return !audioTracks.isEmpty() && videoTracks.isEmpty();
        }
    }

    /**
     * Detaches this controller and the metadata forwarder from the current player and drops the
     * reference. It also resets live state so the next timeline starts fresh. Observer
     * registration on PlayerFactory happens even when no player exists.
     */
    public final void releasePlayer(boolean shouldPlay) {
        this.isTimeShift = false;
        this.isLive = false;
        this.duration = 0L;
        this.liveOffset = -25000L;
        PlayerFactory manager = this.playbackManager;
        manager.setPlaybackEnabled(shouldPlay);
        manager.addPlayerObserver(this);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.getEventRegistry().removeTimelineListener(this);
            this.mediaPlayer.getEventRegistry().removePlayerStateListener(this);
            this.mediaPlayer.getEventRegistry().removePlaybackParametersListener(this);
            this.mediaPlayer.getEventRegistry().removePlayerStateListener(this.eventListener);
            this.mediaPlayer.getEventRegistry().removeCuesListener(this);
            this.mediaPlayer.getEventRegistry().setMetadataListener(null);
            this.mediaPlayer = null;
        }

        // Clearing the group makes the next onPlaybackState rebuild the audio list for the new
        // player.
        this.audioGroupId = null;
    }

    /**
     * Sends LOADING, registers this controller as observer, then asks PlayerFactory for a player.
     * It uses the source, start position, playlist item, rate and sideloaded captions stored by
     * setSource and init.
     */
    public final void loadSource(boolean playWhenReady) {
        String url = this.sourceUrl;
        int state = this.readyState;
        long startPosition = this.startPositionMs;
        String id = this.providerId;
        PlaybackStatus status = PlaybackStatus.LOADING;
        this.context.sendObject(id, status);
        this.playbackManager.addPlayerObserver(this);
        this.playbackManager.createPlayer(url, playWhenReady, startPosition, true, state, this.playlistItem, this.playbackRate, this.sideloadedCaptions, this.isSetupPending());
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    /**
     * Stricter than hasOnlyAudioTracks: any caption track also makes this false.
     */
    @Override
    public final boolean isAudioFile() {
        if (this.mediaPlayer == null) {
            return false;
        } else {
            List audioTracks = this.mediaPlayer.getTracksOfType(1);
            List videoTracks = this.mediaPlayer.getTracksOfType(0);
            List captionTracks = this.mediaPlayer.getTracksOfType(2);
            return !audioTracks.isEmpty() && videoTracks.isEmpty() && captionTracks.isEmpty();
        }
    }

    @Override
    public final PlayerFactory getSettings() {
        return this.playbackManager;
    }

    /**
     * Ends a pending setup, republishes the seek range for non-ad content and starts playback. It
     * resumes the existing player or builds a new one.
     */
    @Override
    public final void play() {
        this.sessionManager.onSessionReady(this);
        PlayerFactory manager = this.playbackManager;
        manager.reset();
        if (this.isSetupPending()) {
            this.errorReporter.onReady();
            synchronized (this) {
                this.isSetupPending = false;
            }
        }

        SeekRange range = this.seekRange;
        if (range != null && !this.isAd) {
            this.context.sendTimeUpdate(this.providerId, range.getStart(), this.seekRange.getEnd());
            SeekRangeEventType eventType = SeekRangeEventType.SEEK_RANGE;
            SeekRangeEvent event = new SeekRangeEvent(this.player, this.seekRange);
            this.seekRangeEvents.dispatch(eventType, event);
        }

        boolean playWhenReady;
        // In the background, playback starts paused unless background audio or picture-in-picture
        // is allowed. In that case a LifecycleTask is queued for onResume.
        if (this.inBackground && !this.player.allowsBackgroundAudio() && !this.player.isInPictureInPictureMode()) {
            playWhenReady = false;
        } else {
            playWhenReady = true;
        }

        // An existing player only has its play flag changed. Without one, a fresh player is
        // created at the stored start position.
        if (this.mediaPlayer != null) {
            manager.destroy();
            this.mediaPlayer.setPlayWhenReady(playWhenReady);
        } else {
            manager.destroy();
            this.releasePlayer(false);
            this.loadSource(playWhenReady);
        }

        if (!playWhenReady) {
            this.pendingRunnables.add(new LifecycleTask(this, 2));
        }
    }

    public final synchronized boolean isSetupPending() {
        return this.isSetupPending;
    }

    /**
     * Converts seconds to a player position with toSeekPosition. For time-shift streams the target
     * is kept in liveOffset so getPositionMs can report it.
     */
    @Override
    public final void seek(float position) {
        this.seekPending = true;
        long seekToPosition = this.toSeekPosition(position);
        // The current liveOffset in seconds is converted the same way. A seek equal to this
        // position counts as a request for the live edge.
        long liveEdgePosition = this.toSeekPosition(this.liveOffset / 1000L);
        if (this.mediaPlayer != null && seekToPosition < Long.MAX_VALUE) {
            // Outside time-shift, when allowLiveSeek is false, or when the target differs from the
            // live-edge position, the absolute target is used. Otherwise playback jumps to
            // duration, the window's default live position.
            if (!this.isTimeShift || seekToPosition != liveEdgePosition || !this.allowLiveSeek) {
                this.context.sendStateEvent(this.providerId);
                long savedSeekedPosition = Math.abs(seekToPosition);
                this.mediaPlayer.seekTo(savedSeekedPosition);
                this.liveOffset = savedSeekedPosition;
            } else {
                this.liveOffset = this.duration;
                this.context.sendStateEvent(this.providerId);
                this.mediaPlayer.seekTo(this.duration);
            }
        }
    }

    @Override
    public final void setPlaybackRate(float playbackRateValue) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setPlaybackSpeed(playbackRateValue);
        }
    }

    @Override
    public final void setLocale(Locale locale) {
        TrackSelectionManager manager = this.trackSelector;
        if (manager != null) {
            CaptionSelector selector = manager.subtitleSelector;
            String displayName = locale.getDisplayName();
            for (int i = 0; i < selector.captions.size(); i++) {
                if (displayName.contains(((Caption) selector.captions.get(i)).getLabel())) {
                    selector.setCurrentCaption(i);
                    return;
                }
            }
            Log.w("JWPlayer",
                    "Caption specified: " + locale + " (" + displayName
                    + ") is not listed in the current captions track");
        }
    }

    @Override
    public final synchronized long getDurationMs() {
        PlayerApi current = this.mediaPlayer;
        // No player gives 0. Live without time-shift gives -1000. Time-shift gives the player
        // duration negated, for example 600000 becomes -600000. Otherwise the player duration is
        // returned as is.
        return current != null ? (!this.isLive || this.isTimeShift ? (this.isTimeShift ? current.getDuration() * -1L : current.getDuration()) : -1000L) : 0L;
    }

    @Override
    public final void load() {
        this.context.sendObject(this.providerId, PlaybackStatus.LOADING);
        if (!this.isSetupPending()) {
            this.errorReporter.onReady();
            this.sessionManager.onSessionReady(this);
        }

        // Start and seek flags are reset before the old player is released. The new player is then
        // created paused.
        this.hasStarted = false;
        this.seekPending = false;
        this.releasePlayer(true);
        this.loadSource(false);
    }

    @Override
    public final void destroy() {
        this.releasePlayer(true);
        AdBreakTimeTicker ticker = this.retryController;
        ticker.handler.removeCallbacks(ticker.timerTask);
    }

    @Override
    public final void mute(boolean shouldMute) {
        // Without a player the call is ignored and muted keeps its old value. Muting saves the
        // current volume so unmuting can restore it.
        if (this.mediaPlayer != null) {
            this.muted = shouldMute;
            if (shouldMute) {
                this.volumeBeforeMute = this.mediaPlayer.getVolume();
                this.mediaPlayer.setVolume(0.0F);
            } else {
                this.mediaPlayer.setVolume(this.volumeBeforeMute);
            }
        }
    }

    @Override
    public final void onPlayerInitialized(JWPlayer player) {
        this.player = (JWPlayerImpl) player;
    }

    @Override
    public final void pause() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setPlayWhenReady(false);
            this.context.sendObject(this.providerId, PlaybackStatus.PAUSED);
        }
    }

    /**
     * Stores everything loadSource needs and parses the item metadata. It keeps only CAPTIONS-kind
     * tracks, with resolved URLs, as sideloaded captions. An autoplay request marks setup as
     * pending until play.
     */
    @Override
    public final void setSource(String url, String audioLanguage, String metadataJson, float startPosition, boolean autoplay, float playbackRate) {
        UrlResolver resolver = this.playerCore;
        this.sourceUrl = resolver.resolveUrl(url);
        this.readyState = MediaUtils.toMediaType(audioLanguage);
        this.audioGroupId = null;
        int currentIndex = this.player.getConfig() != null ? this.player.getConfig().getPlaylistIndex().intValue() : 0;

        boolean isCorrectIndex = this.playlistIndex == currentIndex;
        boolean isMatchedVideo = autoplay && isCorrectIndex;

        // Metadata cues are sent right away only when autoplay is requested and this provider's
        // playlist index matches the player's current index. Otherwise they wait until playback
        // reaches ready.
        this.metadataCueHandler.ready = isMatchedVideo;
        this.sourceUrl = resolver.resolveUrl(url);
        this.playbackRate = playbackRate;
        // The start position arrives in seconds, for example 12.5 becomes 12500 ms. -1 keeps the
        // meaning of no start position.
        this.startPositionMs = startPosition != -1.0F ? (int) (startPosition * 1000.0F) : -1L;
        this.playlistItem = null;

        try {
            this.playlistItem = this.jsonParser.parseJson(metadataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If metadata parsing fails, playlistItem stays null and the previous sideloaded caption
        // list is kept.
        if (this.playlistItem != null) {
            ArrayList sideloaded = new ArrayList<>();
            for (Caption caption : this.playlistItem.getTracks()) {
                if (caption.getKind() == CaptionType.CAPTIONS) {
                    sideloaded.add(new Caption.Builder(caption).file(resolver.resolveUrl(caption.getFile())).build());
                }
            }

            this.sideloadedCaptions = sideloaded;
        }

        synchronized (this) {
            this.isSetupPending = autoplay;
        }
    }

    @Override
    public final void setCurrentQuality(int trackIndex) {
        this.trackSelector.selectTrack(0, trackIndex);
    }

    @Override
    public final void setCurrentAudioTrack(int trackIndex) {
        this.trackSelector.selectTrack(1, trackIndex);
    }

    @Override
    public final void setSubtitlesTrack(int trackIndex) {
        TrackSelectionManager manager = this.trackSelector;
        if (manager != null) {
            manager.selectTrack(2, trackIndex);
        }
    }

    @Override
    public final int getBufferPercentage() {
        PlayerApi current = this.mediaPlayer;
        // Non-adapter players report 0.
        return current instanceof ExoPlayerAdapter ? ((ExoPlayerAdapter) current).player.getBufferedPercentage() : 0;
    }

    /**
     * Parses the item JSON and treats any item with an adType key as an ad. On a parse error
     * playlistItem stays null and isAd keeps its previous value.
     */
    @Override
    public final void init(String videoItem, String providerId, int index) {
        this.playlistItem = null;
        try {
            JSONObject json = new JSONObject(videoItem);
            this.playlistItem = this.jsonParser.parseJson(json);
            this.isAd = json.has("adType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.providerId = providerId;
        this.playlistIndex = index;
    }

    @Override
    public final synchronized long getPositionMs() {
        PlayerApi current = this.mediaPlayer;
        if (current == null) {
            return 0L;
        }
        // VOD uses the player position. Live uses liveOffset directly. Time-shift with a positive
        // liveOffset adds it to the negative duration, for example -600000 + 450000 gives -150000.
        double position = !this.isTimeShift && !this.isLive ? current.getCurrentPosition() : this.liveOffset;
        return (long) (this.isTimeShift && this.liveOffset > 0L ? this.getDurationMs() + this.liveOffset : position);
    }

    @Override
    public final void stop() {
        this.releasePlayer(true);
        // A zeroed start position makes the next load begin at the start.
        this.startPositionMs = 0L;
    }

    /**
     * Without a player nothing is stored or sent. While muted, the new volume is only remembered
     * and reported, and mute(false) applies it.
     */
    @Override
    public final void volume(float volume) {
        if (this.mediaPlayer != null) {
            this.volumeBeforeMute = volume;
            if (!this.muted) {
                this.mediaPlayer.setVolume(volume);
            }

            String id = this.providerId;
            this.context.sendVolume(id, volume);
        }
    }

    /**
     * Converts seconds to milliseconds. Outside time-shift, negative values count back from the
     * end and positive ones are capped at the duration: with duration 60000, -10 gives 50000 and
     * 70 gives 60000. In time-shift, negative values count back from the absolute duration: with
     * duration -600000, -30 gives 570000.
     */
    public final long toSeekPosition(float position) {
        long positionMs = (long) (position * 1000.0F);
        long durationMs = this.getDurationMs();
        if (!this.isTimeShift) {
            return positionMs < 0L ? durationMs + positionMs : Math.min(positionMs, durationMs);
        } else {
            return positionMs < 0L ? Math.abs(durationMs) + positionMs : positionMs;
        }
    }
}
