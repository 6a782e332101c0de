// Stand-in for the Brightcove player SDK's ExoPlayerVideoDisplayComponent: hands playback to media3's ExoPlayer and reports it as player events.
package com.brightcove.player.display;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.brightcove.player.edge.OfflineStoreManager;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

import java.util.HashMap;
import java.util.Map;

public class ExoPlayerVideoDisplayComponent extends AbstractComponent implements Player.Listener {
    private static final long PROGRESS_INTERVAL_MS = 500L;

    private final SurfaceView surfaceView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            emitProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };
    private ExoPlayer player;
    private OfflineStoreManager mediaStore;
    private boolean buffering;
    private long reportedDuration = C.TIME_UNSET;

    public ExoPlayerVideoDisplayComponent(SurfaceView surfaceView, EventEmitter eventEmitter) {
        super(eventEmitter, ExoPlayerVideoDisplayComponent.class);
        this.surfaceView = surfaceView;
    }

    /**
     * The store that offline videos are played from.
     */
    public void setMediaStore(OfflineStoreManager mediaStore) {
        this.mediaStore = mediaStore;
    }

    public boolean isLive() {
        return player != null && player.isCurrentMediaItemLive();
    }

    /**
     * Prepares the video's first source; a video without one reports an error.
     */
    public void setVideo(Video video) {
        String url = sourceUrl(video);
        if (url == null) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("video", video);
            properties.put("error", new IllegalStateException("No playable source for " + video));
            properties.put("errorMessage", "No playable source");
            eventEmitter.emit("error", properties);
            return;
        }
        ExoPlayer exoPlayer = ensurePlayer();
        reportedDuration = C.TIME_UNSET;
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        exoPlayer.prepare();
    }

    private static String sourceUrl(Video video) {
        for (DeliveryType type : new DeliveryType[] {DeliveryType.DASH, DeliveryType.HLS, DeliveryType.MP4, DeliveryType.UNKNOWN}) {
            SourceCollection collection = video.getSourceCollections().get(type);
            if (collection != null) {
                for (Source source : collection.getSources()) {
                    if (source.getUrl() != null && !source.getUrl().isEmpty()) {
                        return source.getUrl();
                    }
                }
            }
        }
        return null;
    }

    private ExoPlayer ensurePlayer() {
        if (player == null) {
            player = new ExoPlayer.Builder(surfaceView.getContext()).build();
            player.setVideoSurfaceView(surfaceView);
            player.addListener(this);
        }
        return player;
    }

    public void play() {
        if (player != null) {
            player.play();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(Math.max(0L, positionMs));
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(Math.max(0f, Math.min(1f, volume)));
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    /**
     * The duration in ms, or -1 while unknown.
     */
    public long getDuration() {
        long duration = player != null ? player.getDuration() : C.TIME_UNSET;
        return duration == C.TIME_UNSET ? -1L : duration;
    }

    public void destroyPlayer() {
        handler.removeCallbacks(progressTick);
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }
    }

    private void emitProgress() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("playheadPosition", (int) getCurrentPosition());
        properties.put("duration", getDuration());
        eventEmitter.emit("progress", properties);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        handler.removeCallbacks(progressTick);
        if (isPlaying) {
            eventEmitter.emit("didPlay");
            handler.post(progressTick);
        } else {
            eventEmitter.emit("didPause");
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING && !buffering) {
            buffering = true;
            eventEmitter.emit("bufferingStarted");
        } else if (state != Player.STATE_BUFFERING && buffering) {
            buffering = false;
            eventEmitter.emit("bufferingCompleted");
        }
        long duration = getDuration();
        if (state == Player.STATE_READY && duration != reportedDuration) {
            reportedDuration = duration;
            Map<String, Object> properties = new HashMap<>();
            properties.put("duration", duration);
            eventEmitter.emit("videoDurationChanged", properties);
        }
        if (state == Player.STATE_ENDED) {
            handler.removeCallbacks(progressTick);
            eventEmitter.emit("completed");
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("error", error);
        properties.put("errorMessage", error.getMessage());
        properties.put("errorCode", error.getErrorCodeName());
        eventEmitter.emit("error", properties);
    }
}
