/*
 * Holds the countdown view's visibility as LiveData, along with a main-looper handler and the
 * auto-hide controller that hideRunnable acts on. unsubscribe removes any pending hideRunnable
 * from the handler. release then drops the handler and the controller.
 */
package com.jwplayer.ui.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.playback.PlaybackController;
import com.jwplayer.ui.AutoHideController;
import app.events.ControlBarEventBus;

import androidx.annotation.NonNull;

/**
 * Tracks whether the countdown view is visible. hideRunnable shows the controls, clears the hover
 * flag and marks the view hidden.
 */
public final class AutoplayCountdownViewModel extends ComponentViewModel {
    private final int hideDelayMillis;
    public Runnable hideRunnable;
    public MutableLiveData visibleLiveData;
    public final PlaybackController playbackController;
    public AutoHideController uiComponent;
    public Handler handler;

    @Override
    public final void setup(PlayerConfig config) {
        super.setup(config);
    }

    public AutoplayCountdownViewModel(@NonNull PlaybackController playbackController, @NonNull AutoHideController autoHideController, @NonNull ControlBarEventBus controlBarEventBus) {
        super(controlBarEventBus);
        this.hideDelayMillis = 1000;
        this.hideRunnable = new Runnable() {
            @Override
            public final void run() {
                uiComponent.showControls();
                uiComponent.setControlsHovered(false);
                visibleLiveData.setValue(Boolean.FALSE);
            }
        };
        this.visibleLiveData = new MutableLiveData();
        this.playbackController = playbackController;
        this.uiComponent = autoHideController;
        // Bound to the main looper so a posted hideRunnable runs on the UI thread, where
        // MutableLiveData.setValue must be called.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void unsubscribe() {
        super.unsubscribe();
        // Copied to a local and null-checked because release clears the field; after release no
        // callback removal happens.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.hideRunnable);
        }
    }

    @Override
    public final void release() {
        super.release();
        this.handler = null;
        this.uiComponent = null;
    }
}
