// Stand-in for the Brightcove player SDK's BaseVideoView: a view that plays its list of videos through its display component and announces each step on its event emitter.
package com.brightcove.player.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.MediaController;

import androidx.annotation.NonNull;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseVideoView extends FrameLayout {
    // How far "rewind" and "fastForward" move the playhead.
    private static final long SEEK_STEP_MS = 10000L;

    protected final EventEmitter eventEmitter = new EventEmitterImpl();
    protected final ExoPlayerVideoDisplayComponent videoDisplay;
    private final SurfaceView surfaceView;
    private final List<Video> playlist = new ArrayList<>();
    private int currentIndex = -1;
    private MediaController mediaController;
    private BrightcoveMediaController brightcoveMediaController;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoDisplay = new ExoPlayerVideoDisplayComponent(surfaceView, eventEmitter);
        eventEmitter.on("rewind", event -> seekTo(Math.max(0L, getCurrentPositionLong() - SEEK_STEP_MS)));
        eventEmitter.on("fastForward", event -> seekTo(getCurrentPositionLong() + SEEK_STEP_MS));
        eventEmitter.on("setVolume", this::onSetVolume);
    }

    private void onSetVolume(Event event) {
        Object volume = event.properties.get("volume");
        if (volume instanceof Number) {
            videoDisplay.setVolume(((Number) volume).floatValue());
        }
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public ExoPlayerVideoDisplayComponent getVideoDisplay() {
        return videoDisplay;
    }

    /**
     * The component that owns the player.
     */
    public ExoPlayerVideoDisplayComponent getPlayback() {
        return videoDisplay;
    }

    /**
     * Appends the video to the list; the first one added becomes the current video.
     */
    public void add(Video video) {
        playlist.add(video);
        if (currentIndex < 0) {
            setCurrentIndex(playlist.size() - 1);
        }
    }

    private void setCurrentIndex(int index) {
        Video current = getCurrentVideo();
        Video next = playlist.get(index);
        Map<String, Object> properties = new HashMap<>();
        properties.put("currentVideo", current);
        properties.put("nextVideo", next);
        eventEmitter.emit("willChangeVideo", properties);
        currentIndex = index;
        videoDisplay.setVideo(next);
        Map<String, Object> didSet = new HashMap<>();
        didSet.put("video", next);
        eventEmitter.emit("didSetVideo", didSet);
    }

    public Video getCurrentVideo() {
        return currentIndex >= 0 && currentIndex < playlist.size() ? playlist.get(currentIndex) : null;
    }

    /**
     * Stops playback and empties the list of videos.
     */
    public void clear() {
        videoDisplay.stop();
        playlist.clear();
        currentIndex = -1;
    }

    public void start() {
        eventEmitter.emit("play");
        videoDisplay.play();
    }

    public void pause() {
        eventEmitter.emit("pause");
        videoDisplay.pause();
    }

    public void stopPlayback() {
        eventEmitter.emit("stop");
        videoDisplay.stop();
        eventEmitter.emit("didStop");
    }

    public void seekTo(long positionMs) {
        long from = getCurrentPositionLong();
        Map<String, Object> properties = new HashMap<>();
        properties.put("seekPosition", positionMs);
        eventEmitter.emit("seekTo", properties);
        videoDisplay.seekTo(positionMs);
        Map<String, Object> done = new HashMap<>();
        done.put("seekPosition", positionMs);
        done.put("fromSeekPosition", from);
        eventEmitter.emit("didSeekTo", done);
    }

    public boolean isPlaying() {
        return videoDisplay.isPlaying();
    }

    public long getCurrentPositionLong() {
        return videoDisplay.getCurrentPosition();
    }

    /**
     * The player's duration once known, else the current video's.
     */
    public long getDurationLong() {
        long duration = videoDisplay.getDuration();
        if (duration < 0L) {
            Video video = getCurrentVideo();
            duration = video != null ? video.getDurationLong() : 0L;
        }
        return duration;
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public int getMeasuredVideoWidth() {
        return surfaceView.getMeasuredWidth();
    }

    public int getMeasuredVideoHeight() {
        return surfaceView.getMeasuredHeight();
    }

    public MediaController getMediaController() {
        return mediaController;
    }

    /**
     * A null controller leaves the view without any playback controls.
     */
    public void setMediaController(MediaController controller) {
        mediaController = controller;
        if (controller == null && brightcoveMediaController != null) {
            brightcoveMediaController.hide();
            brightcoveMediaController = null;
        }
    }

    public BrightcoveMediaController getBrightcoveMediaController() {
        return brightcoveMediaController;
    }

    public void setMediaController(@NonNull BrightcoveMediaController controller) {
        if (brightcoveMediaController != null && brightcoveMediaController != controller) {
            brightcoveMediaController.hide();
        }
        brightcoveMediaController = controller;
    }
}
