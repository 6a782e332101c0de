/*
 * Adapts a JW Player view to a Media3 ExoPlayer. createPlayer builds a single player session,
 * either from an offline download in state 3 or from a streaming source of the given or inferred
 * type, with optional DRM and sideloaded caption tracks. The session is stored in playerSession
 * and handed to playbackHost. setPlaybackEnabled releases it, and it must run before createPlayer
 * can build another, because createPlayer returns any existing session. Lifecycle callbacks switch
 * the audio capabilities receiver and the inBackground flag, and an audio capability change
 * rebuilds the player at its saved position. A SubtitleView is created on the main thread and
 * restyled on fullscreen, layout and control bar changes.
 */
package app.player.jw;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;

import androidx.media3.common.Player;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;

import com.google.common.collect.ImmutableList;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.ExoPlayerSettings;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.ControlBarVisibilityEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.api.media.drm.MediaDrmCallback;
import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.offline.OfflineDelegate;
import com.jwplayer.pub.view.JWPlayerView;
import com.videotron.clubillico.R;

import app.analytics4.ErrorListener;
import app.analytics4.TimingReporter;
import app.bridge.PlayerStateTracker;
import app.events.AdvertisingEventDispatcher;
import app.events.ControlBarEventBus;
import app.events.FullscreenDispatcher;
import app.media.listeners.DataListener;
import app.media.listeners.PlayerEventListener;
import app.media4.CaptionMapper;
import app.media4.DataSourceFactory;
import app.media4.PlaylistMapper;
import app.tasks.BufferingStateTask;
import app.threading.PlaybackLooperProvider;
import crypto.LanguageUtil;
import storage.HttpDataSourceProvider;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ExoPlaybackAdapter implements View.OnLayoutChangeListener, AudioCapabilitiesReceiver.Listener, com.jwplayer.lifecycle.d_2, com.jwplayer.lifecycle.e_2, com.jwplayer.lifecycle.f_2, AdvertisingEvents.OnAdPlayListener, VideoPlayerEvents.OnControlBarVisibilityListener, VideoPlayerEvents.OnFullscreenListener, PlayerEventListener, PlayerFactory {
    /**
     * Shared by every instance. The constructor installs it as the process-wide default cookie
     * handler, which java.net connections consult, so cookies are kept across requests.
     */
    public static final CookieManager cookieManager;
    /**
     * Static, so it is shared across instances. While it is true releaseAll does nothing, and
     * setPlaybackEnabled resets it to false.
     */
    public static boolean suppressPlayback;
    /**
     * Records whether audioCapsReceiver is currently registered, so setAudioCapsRegistered never
     * registers or unregisters it twice.
     */
    public boolean audioReceiverRegistered;
    public final AudioCapabilitiesReceiver audioCapsReceiver;
    /**
     * The live session, or null when none exists. While it is non-null, createPlayer returns it
     * instead of building a new one.
     */
    public ExoPlayerAdapter playerSession;
    public AnalyticsListener analyticsListener;
    public final Context context;
    /**
     * Content URL of the current session. setPlaybackEnabled clears it, and
     * onAudioCapabilitiesChanged reads it to rebuild the player.
     */
    public String currentUrl;
    public PlaylistItem currentItem;

    public final int controlBarHeight;
    public final Handler mainHandler;
    public Map httpHeaders;
    /**
     * Set while backgrounded. A player built during that time starts paused even when autoStart is
     * true.
     */
    public boolean inBackground;
    public final int subtitleBottomMargin;
    /**
     * First child of subtitleView. Its bottom padding is what lifts captions above the control
     * bar.
     */
    public View subtitleChildView;
    public String mediaId;
    public List sideloadedCaptions;
    public final PlaybackControls playbackHost;
    public final ControlBarEventBus controlBarEvents;
    public OfflineDelegate offlineDelegate;
    public final ExoPlayerSettings playerSettings;
    public final FullscreenDispatcher fullscreenEvents;
    public final PlayerStateTracker playlistManager;
    /**
     * Once this is set, createPlayer stops building players and only returns the current session.
     */
    public boolean released;
    /**
     * Copy-on-write, so observers can be added or removed while createPlayer is iterating them,
     * and duplicate adds are ignored.
     */
    public final CopyOnWriteArraySet<DataListener> listeners = new CopyOnWriteArraySet<>();

    public PlayerEventDispatcher playerBinding = null;

    public final ErrorListener analyticsSource;
    public final JWPlayerView playerView;
    public SubtitleView subtitleView;

    public ExoPlaybackAdapter(Context context, LifecycleEventDispatcher lifecycleDispatcher, JWPlayerView playerView, Handler mainHandler, PlayerStateTracker playlistManager, ExoPlayerSettings playerSettings, AdvertisingEventDispatcher advertisingEvents, ControlBarEventBus controlBarEvents, FullscreenDispatcher fullscreenEvents, PlaybackControls playbackHost, TimingReporter analyticsSource, OfflineDelegate offlineDelegate) {
        super();
        this.context = context;
        this.playerView = playerView;
        this.mainHandler = mainHandler;
        this.playlistManager = playlistManager;
        this.playerSettings = playerSettings;
        this.controlBarEvents = controlBarEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.playbackHost = playbackHost;
        this.analyticsSource = analyticsSource;
        this.audioCapsReceiver = new AudioCapabilitiesReceiver(context, this);
        this.offlineDelegate = offlineDelegate;

        // Registers the audio receiver at construction. The cookie check installs the shared
        // manager only when it is not already the default, so several adapters do not reinstall
        // it.
        this.setAudioCapsRegistered(true);
        if (CookieHandler.getDefault() != cookieManager)
            CookieHandler.setDefault(cookieManager);

        // Subscribes this object to ad play events and to the pause, resume and destroy lifecycle
        // events.
        advertisingEvents.addListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_PLAY, this);
        lifecycleDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_PAUSE, this);
        lifecycleDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_RESUME, this);
        lifecycleDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_DESTROY, this);

        // Pixel offsets read once. onControlBarVisibilityChanged adds controlBarHeight to the
        // bottom padding while the bar is visible.
        controlBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.jw_controlbar_height);
        subtitleBottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.jw_subtitles_bottom_margin_default);
    }

    @Override
    public void addAnalyticsListener(AnalyticsListener listener) {
        // When a session exists the new listener is attached to it at once. The stored value is
        // also attached by createPlayer to every later session.
        if (this.playerSession != null) {
            if (this.analyticsListener != null) this.playerSession.dispatcher.registerAnalyticsListener(this.analyticsListener);
            if (listener != null) this.playerSession.dispatcher.addAnalyticsListener(listener);
        }
        this.analyticsListener = listener;
    }

    @Override
    public void removePlayerObserver(DataListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void addPlayerObserver(DataListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void destroy() {
        this.playbackHost.onStop();
    }

    @Override
    public void onError(Exception error) { }

    @Override
    public PlayerApi createPlayer(String contentId, boolean autoStart, long startPosition, boolean isNewLoad, int playerId, PlaylistItem playItem, float volume, List sideloadedTracks, boolean ignoreAutoStart) {
        // Both guards return the current session untouched. After b_ has run, setPlaybackEnabled
        // has already nulled the session, so this returns null.
        if (this.released) return this.playerSession;
        if (this.playerSession != null) return this.playerSession;
        this.currentUrl = contentId;
        if (playItem != null) {
            this.mediaId = playItem.getMediaId();
            this.httpHeaders = playItem.getHttpHeaders();
        }
        this.sideloadedCaptions = sideloadedTracks;
        this.currentItem = playItem;
        playbackHost.onPlayWhenReadyChanged(ignoreAutoStart);

        // SubtitleView is a view, so it is created directly only on the main looper. From any
        // other thread a task is posted to mainHandler instead.
        if (this.subtitleView == null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                this.createSubtitleView();
            } else {
                this.mainHandler.post(new BufferingStateTask(this, 7));
            }
        }

        int type = playerId;
        // Use the DRM callback of the playlist item whose file or source matches the content URL.
        DrmCallbackWrapper drmCallback = null;
        // An item's own file is checked before its sources, and the first match in playlist order
        // wins. The labeled break leaves both loops as soon as a source matches. Matching ignores
        // letter case, and items without a DRM callback never match.
        List<PlaylistItem> playlist = this.playlistManager.config.getPlaylist();
        if (playlist != null) {
            search:
            for (PlaylistItem memoryPlaylistItem : playlist) {
                if (memoryPlaylistItem.getFile() != null && memoryPlaylistItem.getFile().equalsIgnoreCase(contentId) && memoryPlaylistItem.getMediaDrmCallback() != null) {
                    MediaDrmCallback mediaDrmCallback = memoryPlaylistItem.getMediaDrmCallback();
                    com.brightcove.player.mediacontroller.i_2 configuration = new com.brightcove.player.mediacontroller.i_2(18);
                    drmCallback = new DrmCallbackWrapper(mediaDrmCallback, configuration);
                    break;
                }

                for (MediaSource memItemSource : memoryPlaylistItem.getSources()) {
                    if (memItemSource.getFile() != null && memItemSource.getFile().equalsIgnoreCase(contentId) && memoryPlaylistItem.getMediaDrmCallback() != null) {
                        MediaDrmCallback mediaDrmCallback = memoryPlaylistItem.getMediaDrmCallback();
                        com.brightcove.player.mediacontroller.i_2 configuration = new com.brightcove.player.mediacontroller.i_2(19);
                        drmCallback = new DrmCallbackWrapper(mediaDrmCallback, configuration);
                        break search;
                    }
                }
            }
        }

        // The default provider fetches licenses through the shared upstream HTTP factory. It is
        // replaced when a matching playlist item supplies its own DRM callback.
        DefaultDrmSessionManagerProvider defaultDrmProvider = new DefaultDrmSessionManagerProvider();
        DrmSessionManagerProvider drmProvider = defaultDrmProvider;
        defaultDrmProvider.setDrmHttpDataSourceFactory(HttpDataSourceProvider.getUpstreamFactory());
        if (drmCallback != null) {
            drmProvider = null;
            try {
                drmProvider = new DrmSessionProvider(drmCallback);
            } catch (Throwable ignored) {
                // Without a usable provider the player is built with none.
            }
        }

        boolean allowCrossProtocolRedirects = this.playlistManager.config.getAllowCrossProtocolRedirects();
        // The meter, load control and track selector are created per call and shared by whichever
        // branch builds the player below.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this.context).build();
        LoadControl loadControl = this.playerSettings.getLoadControl();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context);
        // Cues are delivered to TextOutputAdapter on the main handler's looper, the thread that
        // owns subtitleView.
        TextRenderer player = new TextRenderer(new TextOutputAdapter(this), this.mainHandler.getLooper());

        player.experimentalSetLegacyDecodingEnabled(true);
        MediaSourceEventForwarder analyticsSource = new MediaSourceEventForwarder(this.analyticsSource);
        // A download for this media id whose state is 3 is played from the offline cache instead
        // of the network.
        Download offlineDownload = this.offlineDelegate.getDownload(this.mediaId);
        ExoPlayer exoPlayer;
        boolean offlineEnabled;
        if (offlineDownload != null && offlineDownload.state == 3) {
            DownloadRequest request = offlineDownload.request;
            MediaItem item;
            if (playItem == null) {
                item = null;
            } else {
                // Starts from the playlist mapping, then takes its id, URI, MIME type, cache key
                // and stream keys from the download request, so the item points at what was
                // downloaded.
                MediaItem.Builder itemBuilder = PlaylistMapper.toMediaItem(playItem).buildUpon();
                MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
                metadataBuilder.setTitle(playItem.getTitle());
                itemBuilder.setMediaMetadata(metadataBuilder.build());
                itemBuilder.setMediaId(Objects.requireNonNull(request.id));
                itemBuilder.setUri(request.uri);
                itemBuilder.setTag(playItem);
                itemBuilder.setMimeType(request.mimeType);
                itemBuilder.setCustomCacheKey(request.customCacheKey);
                itemBuilder.setStreamKeys(request.streamKeys);
                ArrayList<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
                // Only tracks of kind CAPTIONS become subtitle configurations. Tracks of other
                // kinds are left out of the offline item.
                if (playItem.getTracks() != null && !playItem.getTracks().isEmpty()) {
                    for (Caption caption : playItem.getTracks()) {
                        if (caption.getKind() == CaptionType.CAPTIONS) {
                            subtitles.add(CaptionMapper.toSubtitleConfiguration(caption));
                        }
                    }
                }
                itemBuilder.setSubtitleConfigurations(ImmutableList.copyOf(subtitles));
                // The request's key set id is copied into a Widevine DRM configuration.
                // Arrays.copyOf leaves the request's own array untouched.
                if (request.keySetId != null) {
                    MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);
                    byte[] keySetId = request.keySetId;
                    drmBuilder.setKeySetId(Arrays.copyOf(keySetId, keySetId.length));
                    itemBuilder.setDrmConfiguration(drmBuilder.build());
                }
                item = itemBuilder.build();
            }

            // Playback runs on a separate looper while callbacks use the main looper. Media is
            // read through the offline delegate's cache data source factory for this item's id.
            exoPlayer = new ExoPlayer.Builder(this.context).setPlaybackLooper(PlaybackLooperProvider.get()).setLooper(Looper.getMainLooper())
                    .setTrackSelector(trackSelector).setLoadControl(loadControl)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(this.context)
                            .setDataSourceFactory(this.offlineDelegate.getCacheDataSourceFactory(item.mediaId))
                            .setDrmSessionManagerProvider(drmProvider))
                    .setRenderersFactory(new SubtitleRenderersFactory(this.context, player, 1).setExtensionRendererMode(0)).build();
            exoPlayer.setMediaItem(item);
            exoPlayer.prepare();
            offlineEnabled = true;
        } else {
            Uri sourceUri = Uri.parse(contentId);
            boolean useChunklessPreparation = this.playerSettings.isChunkLessPreparationEnabled();
            Map headers1 = this.httpHeaders;
            // -1 means the caller gave no type, so it is inferred from the URI. For example, an
            // inferred 0 becomes type 1, which the switches below build as a DashMediaSource.
            if (type == -1) {
                // Map the inferred content type to the source type: 0 SmoothStreaming, 1 DASH, 2 HLS, 3 progressive.
                switch (Util.inferContentType(sourceUri)) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 0;
                        break;
                    case 2:
                        type = 2;
                        break;
                    default:
                        type = 3;
                }
            }

            DataSource.Factory dataSourceFactory;
            // Bundled asset URIs use the local DataSourceFactory. Everything else goes through the
            // factory built with the item's headers, the bandwidth meter and the redirect setting.
            if (sourceUri.toString().startsWith("asset:///")) {
                dataSourceFactory = new DataSourceFactory(this.context);
            } else {
                dataSourceFactory = PlaylistMapper.createDataSourceFactory(this.context, headers1, bandwidthMeter, allowCrossProtocolRedirects);
            }

            androidx.media3.exoplayer.source.MediaSource source;
            // An item with a DRM config but no custom callback gets its full MediaItem from
            // PlaylistMapper, and its factories get no drmProvider. Every other case uses a bare
            // URI item with drmProvider attached.
            if (playItem != null && playItem.getMediaDrmCallback() == null && playItem.getDrmConfig() != null) {
                MediaItem mediaItem = PlaylistMapper.toMediaItem(playItem);
                switch (type) {
                    case 0:
                        // Chunks load through dataSourceFactory, while the manifest gets a second
                        // factory built without the bandwidth meter.
                        source = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory),
                                PlaylistMapper.createDataSourceFactory(this.context, headers1, null, allowCrossProtocolRedirects))
                                .createMediaSource(mediaItem);
                        break;
                    case 1:
                        source = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory),
                                PlaylistMapper.createDataSourceFactory(this.context, headers1, null, allowCrossProtocolRedirects))
                                .createMediaSource(mediaItem);
                        break;
                    case 2:
                        source = new HlsMediaSource.Factory(dataSourceFactory)
                                .setAllowChunklessPreparation(useChunklessPreparation)
                                .createMediaSource(mediaItem);
                        break;
                    case 3: {
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        // Constant bitrate seeking lets progressive files without a seek index
                        // still be seeked, using an estimated position.
                        extractorsFactory.setConstantBitrateSeekingEnabled(true);
                        source = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(mediaItem);
                        break;
                    }
                    default:
                        // Only types 0 to 3 are accepted, so any other explicit playerId fails
                        // here.
                        throw new IllegalStateException("Unsupported type: " + type);
                }
                // Load events from the source are forwarded to the analytics forwarder on the main
                // handler.
                source.addEventListener(this.mainHandler, analyticsSource);
            } else {
                // Plain media item for the content URI.
                MediaItem mediaItem = new MediaItem.Builder().setUri(sourceUri).build();

                switch (type) {
                    case 0: {
                        SsMediaSource.Factory factory = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory),
                                PlaylistMapper.createDataSourceFactory(this.context, headers1, null, allowCrossProtocolRedirects))
                                .setDrmSessionManagerProvider(drmProvider);
                        source = factory.createMediaSource(mediaItem);
                        break;
                    }
                    case 1: {
                        DashMediaSource.Factory factory = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory),
                                PlaylistMapper.createDataSourceFactory(this.context, headers1, null, allowCrossProtocolRedirects))
                                .setDrmSessionManagerProvider(drmProvider);
                        source = factory.createMediaSource(mediaItem);
                        break;
                    }
                    case 2: {
                        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory)
                                .setDrmSessionManagerProvider(drmProvider)
                                .setAllowChunklessPreparation(useChunklessPreparation);
                        source = factory.createMediaSource(mediaItem);
                        break;
                    }
                    case 3: {
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        extractorsFactory.setConstantBitrateSeekingEnabled(true);
                        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                                .setDrmSessionManagerProvider(drmProvider);
                        source = factory.createMediaSource(mediaItem);
                        break;
                    }
                    default:
                        throw new IllegalStateException("Unsupported type: " + type);
                }
                source.addEventListener(this.mainHandler, analyticsSource);
            }

            List captions = this.sideloadedCaptions;
            MergingMediaSource mergedSource;
            // Sideloaded captions are merged with the main source. With no captions, the main
            // source is used alone.
            if (captions != null && !captions.isEmpty()) {
                List<androidx.media3.exoplayer.source.MediaSource> sideloadedCaptionsMedia = new ArrayList<>();
                sideloadedCaptionsMedia.add(source);
                // Captions with a null or empty file are skipped. If every caption is skipped, the
                // merge holds only the main source.
                for (int i = 0; i < captions.size(); i++) {
                    Caption netCaption = (Caption) captions.get(i);
                    if (netCaption.getFile() != null && !netCaption.getFile().isEmpty()) {
                        DataSource.Factory sideloadedDataSourceFactory;
                        // Files starting with http use a plain HTTP factory. Others use a default
                        // factory that also reads assets and local files, with HTTP as its
                        // fallback.
                        if (netCaption.getFile().startsWith("http")) {
                            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
                            sideloadedDataSourceFactory = httpFactory;
                            httpFactory.setUserAgent(LanguageUtil.getLanguage(this.context));
                        } else {
                            String userAgent = LanguageUtil.getLanguage(this.context);
                            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
                            httpFactory.setUserAgent(userAgent);
                            sideloadedDataSourceFactory = new DefaultDataSourceFactory(this.context, null, httpFactory);
                        }

                        com.jwplayer.api.ads.json.h_2 captionParser = CaptionMapper.gson;
                        String file = netCaption.getFile();
                        // Relative caption paths are bundled assets.
                        if (!file.startsWith("/") && !file.contains("//")) {
                            netCaption = new Caption.Builder(netCaption).file("asset:///" + file).build();
                        }

                        MediaItem.SubtitleConfiguration subtitleConfiguration = CaptionMapper.toSubtitleConfiguration(netCaption);
                        // The id is SIDELOADED followed by the caption's JSON, so each sideloaded
                        // track's id is derived from its caption data.
                        String trackId = "SIDELOADED" + CaptionMapper.gson.toJson(netCaption);
                        sideloadedCaptionsMedia.add(new SingleSampleMediaSource.Factory(sideloadedDataSourceFactory).setTrackId(trackId)
                                .createMediaSource(subtitleConfiguration, -9223372036854775807L));
                    }
                }
                // The main source comes first in the merge, followed by one single-sample source
                // per caption that has a file.
                mergedSource = new MergingMediaSource(sideloadedCaptionsMedia.toArray(new androidx.media3.exoplayer.source.MediaSource[0]));
            } else {
                mergedSource = null;
            }

            androidx.media3.exoplayer.source.MediaSource sidedLoadedMediaSource = mergedSource != null ? mergedSource : source;
            // Unlike the offline player, this builder sets no application looper and uses
            // extension renderer mode 1 instead of 0.
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this.context).setPlaybackLooper(PlaybackLooperProvider.get());
            DefaultRenderersFactory renderersFactory = new SubtitleRenderersFactory(this.context, player, 0);
            offlineEnabled = true;
            exoPlayer = builder.setRenderersFactory(renderersFactory.setExtensionRendererMode(1)).setTrackSelector(trackSelector)
                    .setLoadControl(loadControl).build();
            exoPlayer.setMediaSource(sidedLoadedMediaSource);
            exoPlayer.prepare();
        }
        // The dispatcher wraps the new player together with the same forwarder used for source
        // events.
        this.playerBinding = new PlayerEventDispatcher(exoPlayer, analyticsSource);
        ExoPlayerAdapter exoPlayerAdapter = new ExoPlayerAdapter(exoPlayer, this.playerBinding, trackSelector);
        // Stores the session and hands it to the host in one step.
        this.playbackHost.onPlayerChanged(this.playerSession = exoPlayerAdapter);
        this.playbackHost.onPlay();
        exoPlayerAdapter.setVolume(volume);

        // For example, autoStart true with inBackground false yields offlineEnabled. autoStart
        // false, or a backgrounded host, yields false.
        boolean playWhenReady = !autoStart || this.inBackground ? false : offlineEnabled;
        exoPlayerAdapter.setPlayWhenReady(playWhenReady);
        // Registering this adapter lets onPlayWhenReadyChanged and onPlaybackState relay player
        // changes to the host.
        exoPlayerAdapter.dispatcher.addPlayerStateListener(this);
        if (this.analyticsListener != null) {
            exoPlayerAdapter.dispatcher.addAnalyticsListener(this.analyticsListener);
        }

        // A positive start position seeks there. Zero or a negative value resets the position
        // instead.
        if (startPosition > 0L) {
            exoPlayerAdapter.seekTo(startPosition);
        } else {
            exoPlayerAdapter.resetPosition();
        }

        this.playbackHost.onPause();

        if (playWhenReady) exoPlayerAdapter.play();
        // Both listeners are removed again in setPlaybackEnabled, pairing each build with a
        // release.
        this.controlBarEvents.addListener(com.longtailvideo.jwplayer.f.a.b.f_2.CONTROLBAR_VISIBILITY, this);
        this.fullscreenEvents.addListener(com.longtailvideo.jwplayer.f.a.b.o_2.FULLSCREEN, this);

        this.mainHandler.post(new PlayerUpdateTask(this, null, 0));
        // Observers hear of the new player only when isNewLoad is true. With false, the loop
        // notifies no one.
        for (DataListener listener : this.listeners) {
            if (isNewLoad) {
                listener.onDataLoaded(exoPlayerAdapter);
            }
        }
        return exoPlayerAdapter;
    }

    @Override
    public void onRenderedFirstFrame() { }

    @Override
    public void b_() {
        // Marks the adapter released so later createPlayer calls build nothing, drops the offline
        // delegate, stops audio capability updates and releases the session.
        this.released = true;
        this.offlineDelegate = null;
        this.setAudioCapsRegistered(false);
        this.setPlaybackEnabled(true);
    }

    @Override
    public void a() {
        // Reports 0 to the host when the tracker is idle and 4 otherwise, then resumes audio
        // capability updates and leaves background mode.
        this.playbackHost.onPlaybackStateChanged(this.playlistManager.state == PlayerState.IDLE ? 0 : 4);
        this.setAudioCapsRegistered(true);
        this.inBackground = false;
    }

    @Override
    public void b() {
        // Stops audio capability updates and marks the adapter as backgrounded, so a player built
        // now starts paused.
        this.setAudioCapsRegistered(false);
        this.inBackground = true;
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        // Only the pair of wanting to play and STATE_READY is relayed, as state 4. Other
        // combinations are not reported here.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            this.playbackHost.onPlaybackStateChanged(4);
        }
    }

    @Override
    public void onPlaybackState(VideoSize playbackState) {
        this.playbackHost.onVideoSizeChanged(playbackState);
    }

    @Override
    public void onAdPlay(AdPlayEvent event) {
    }

    @Override
    public void onControlBarVisibilityChanged(ControlBarVisibilityEvent event) {
        // Does nothing before the subtitle view exists. For example, with a margin of 16 and a bar
        // height of 48, a visible bar gives bottom padding 64, and a hidden bar restores 16.
        View childView = this.subtitleChildView;
        if (childView == null) return;
        if (event.isVisible()) {
            childView.setPadding(this.subtitleBottomMargin, this.subtitleBottomMargin, this.subtitleBottomMargin, this.subtitleBottomMargin + this.controlBarHeight);
        } else {
            childView.setPadding(this.subtitleBottomMargin, this.subtitleBottomMargin, this.subtitleBottomMargin, this.subtitleBottomMargin);
        }

    }

    @Override
    public void releaseAll() {
        // While the static suppress flag is set, the host is not told to get ready.
        if (suppressPlayback) return;
        this.playbackHost.onReady();
    }

    @Override
    public void reset() {
        this.playbackHost.onRelease();
    }

    @Override
    public void setPlaybackEnabled(boolean changingSource) {
        // Clears the static suppress flag and the current URL, so afterwards the adapter reports
        // no current content.
        suppressPlayback = false;
        this.currentUrl = null;
        ExoPlayerAdapter session = this.playerSession;
        // The session is released and nulled, and the host is told there is no player. This is
        // what lets the next createPlayer build a fresh one.
        if (session != null) {
            session.release();
            this.playerSession = null;
            this.playbackHost.onPlayerChanged(null);
        }

        // Undoes the listener registration made by createPlayer, so a released adapter ignores
        // control bar and fullscreen events.
        this.controlBarEvents.removeListener(com.longtailvideo.jwplayer.f.a.b.f_2.CONTROLBAR_VISIBILITY, this);
        this.fullscreenEvents.removeListener(com.longtailvideo.jwplayer.f.a.b.o_2.FULLSCREEN, this);
        this.playbackHost.onLoadingChanged(changingSource);
        SubtitleView view = this.subtitleView;
        if (view != null) {
            // Clearing cues removes captions the released player left on screen.
            view.setCues(null);
        }

    }

    @Override
    public final String getCurrentPlayerId() {
        return this.currentUrl;
    }

    @Override
    public final PlayerApi getCurrentPlayer() {
        return this.playerSession;
    }

    public final void updateSubtitleStyle(FullscreenEvent event) {
        // Expects subtitleView to exist already. Size is a fraction of the view height, derived
        // from the system and caption font scales.
        float fontScale = this.context.getResources().getConfiguration().fontScale;
        CaptioningManager captioningManager = (CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE);
        // The caption font scale counts only when system captioning is on. Otherwise it is 1.0.
        float userFontScale = captioningManager != null && captioningManager.isEnabled() ? captioningManager.getFontScale() : 1.0F;
        float scale;
        // Enlarge captions when only the system font scale was raised.
        if (fontScale > userFontScale && userFontScale == 1.0F) {
            scale = 1.5F;
        } else {
            scale = userFontScale;
        }

        // For example, a system scale of 1.3 with captioning off gives scale 1.5 and a size of
        // about 0.080. In portrait fullscreen that is divided by 3, to about 0.027.
        float textSize = scale * 0.0533F;
        boolean portrait = this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        SubtitleView view;
        // A null event, as passed from createSubtitleView, is sized like the non-fullscreen case.
        if (event != null) {
            if (event.getFullscreen() && portrait) {
                view = this.subtitleView;
                view.setFractionalTextSize(textSize / 3.0F, true);
            } else {
                view = this.subtitleView;
                view.setFractionalTextSize(textSize, true);
            }
        } else {
            view = this.subtitleView;
            view.setFractionalTextSize(textSize, true);
        }

    }

    public final void createSubtitleView() {
        // Both dimensions are -1, so the view fills its container and is centered within it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        this.subtitleView = new SubtitleView(context, null);
        this.subtitleView.setLayoutParams(params);
        View childView = this.subtitleChildView = this.subtitleView.getChildAt(0);
        // Starts with equal padding on all sides. Control bar changes later add to the bottom
        // padding only.
        childView.setPadding(this.subtitleBottomMargin, this.subtitleBottomMargin, this.subtitleBottomMargin, this.subtitleBottomMargin);
        CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        // When system captioning is on, the user's foreground, background and edge colors and the
        // user's default text size are applied.
        if (captioningManager != null && captioningManager.isEnabled()) {
            CaptioningManager.CaptionStyle captionStyle = captioningManager.getUserStyle();
            CaptionStyleCompat style = new CaptionStyleCompat(captionStyle.foregroundColor, captionStyle.backgroundColor, 0, 1, captionStyle.edgeColor, Typeface.DEFAULT);
            this.subtitleView.setStyle(style);
            this.subtitleView.setUserDefaultTextSize();
        }

        // The scaled fractional size is applied after the user style. The layout listener restyles
        // the view whenever its size changes.
        this.updateSubtitleStyle(null);
        this.subtitleView.addOnLayoutChangeListener(this);
        // The view is added only when the player view has the subtitle container. Otherwise it
        // stays detached.
        FrameLayout container = (FrameLayout) this.playerView.findViewById(R.id.container_subtitles);
        if (container != null) {
            container.addView(this.subtitleView);
        }

    }

    @Override
    public void onFullscreen(FullscreenEvent event) {
        this.updateSubtitleStyle(event);
    }

    public final void setAudioCapsRegistered(boolean register) {
        AudioCapabilitiesReceiver receiver = this.audioCapsReceiver;
        // Each branch acts only when the flag disagrees with the request, so repeated calls with
        // the same value do nothing.
        if (register && !this.audioReceiverRegistered) {
            receiver.register();
            this.audioReceiverRegistered = true;
        } else if (!register && this.audioReceiverRegistered) {
            receiver.unregister();
            this.audioReceiverRegistered = false;
        }

    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        ExoPlayerAdapter session = this.playerSession;
        if (session == null) return;

        // Play state, position and URL are read before setPlaybackEnabled, which nulls the session
        // and currentUrl.
        boolean wasReady = session.player.getPlayWhenReady();
        long position = this.playerSession.player.getCurrentPosition();
        String url = this.currentUrl;
        this.setPlaybackEnabled(false);
        // Rebuilds with type -1 so the type is inferred again, at full volume, with the same item
        // and captions.
        this.createPlayer(url, wasReady, position, true, -1, this.currentItem, 1.0F, this.sideloadedCaptions, false);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Restyles only when width or height changed. For example, an old width of 1080 and a new
        // width of 1920 triggers it, while a move at the same size does not.
        if (view.getWidth() != oldRight - oldLeft || view.getHeight() != oldBottom - oldTop) {
            this.updateSubtitleStyle(new FullscreenEvent(this.playerView.getPlayer(), this.playerView.getPlayer().getFullscreen()));
        }
    }

    static {
        cookieManager = new CookieManager();
        // Cookies are accepted only from the server that sent them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        suppressPlayback = false;
    }
}
