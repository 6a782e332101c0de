/*
 * Decides when the player's control layers are shown or hidden. It reacts to playback, playlist,
 * ad break, cast and accessibility events, and to hover, menu and accessibility-focus calls. Each
 * registered ControlsVisibilityListener is told to show or hide, with ad controls
 * (AdsControlsViewModel) and the control bar (ControlBarViewModelImpl) picked out by their type.
 * Hiding is deferred: scheduling paths cancel the one pending runnable and post a new one after
 * hideDelay, and onHideTimeout runs hideIfIdle, which checks the shared flags at that moment. The
 * constructor subscribes to every event source and destroy unsubscribes.
 */
package com.jwplayer.ui;

import android.os.Build;
import android.os.Handler;
import android.view.accessibility.AccessibilityManager;

import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.LifecycleObserver;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.ui.ads.AdsControlsViewModel;
import com.jwplayer.ui.ads.ControlBarViewModelImpl;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;
import com.longtailvideo.jwplayer.core.events.types.PlayerState2;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.CastEventType;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.events.AdvertisingEventDispatcher;
import app.events.CastEventRegistry;
import app.events.PlaybackEventBus;
import app.events.PlaylistEventDispatcher;

public final class AutoHideController implements
  AccessibilityManager.AccessibilityStateChangeListener,
  LifecycleObserver,
  AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener,
  CastingEvents.OnCastListener,
  VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnIdleListener,
  VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener,
  VideoPlayerEvents.OnPlaylistCompleteListener, UiLayerRegistry {

    /**
     * Static, so every instance shares it. On Q and later each constructor overwrites it with the
     * recommended timeout, using the value already stored as the input.
     */
    private static int accessibilityTimeout = 5000;
    /**
     * Milliseconds a posted hide waits. It is static, so all instances share it; it is 2000 by
     * default and switched to accessibilityTimeout while accessibility is enabled.
     */
    private static int hideDelay = 2000;
    private PlaybackEventBus playerEvents;
    private PlaylistEventDispatcher playlistEvents;
    private AdvertisingEventDispatcher adEvents;
    private CastEventRegistry castEvents;
    @NonNull
    private AccessibilityManager accessibilityManager;
    /**
     * Each listener gets show or hide calls on every event; with an empty list every show and hide
     * is a no-op.
     */
    public List<ControlsVisibilityListener> listeners = new ArrayList<>();
    public Handler handler;
    /**
     * The hide runnable currently posted. Every scheduling path removes it from the handler before
     * replacing it, so at most one posted through this field waits at a time.
     */
    public Runnable pendingHide;
    public boolean controlsHovered;
    public boolean focused;
    /**
     * Set by play and ad break start, cleared by pause, idle, error and playlist completion;
     * hideIfIdle only hides while it is true.
     */
    boolean playbackActive;
    /**
     * When true, hideIfIdle keeps the control bar up and setAccessibilityFocused shows it.
     */
    public boolean accessibilityFocused;
    /**
     * Mirrors the last CastEvent. While true, hideIfIdle hides nothing, and pause, idle, error and
     * playlist completion show controls.
     */
    public boolean casting;
    /**
     * True during an IMA or IMA_DAI ad break; setControlsVisible(true) then schedules a hide
     * instead of showing anything.
     */
    boolean imaAdActive = false;
    /**
     * True during a VAST ad break, which routes setControlsVisible(true) to the ad controls only;
     * play, ad break end and playlist completion clear it.
     */
    private boolean vastAdActive;

    /**
     * Only stores the sources and subscribes; no control is shown or hidden until an event or call
     * arrives.
     */
    public AutoHideController(@NonNull LifecycleEventDispatcher lifecycle,
                              @NonNull Handler handler, @NonNull PlaybackEventBus playerEvents,
                              @NonNull PlaylistEventDispatcher playlistEvents, @NonNull AdvertisingEventDispatcher adEvents,
                              @NonNull CastEventRegistry castEvents, @NonNull AccessibilityManager accessibilityManager) {
        this.handler = handler;

        this.playerEvents = playerEvents;
        this.playlistEvents = playlistEvents;
        this.adEvents = adEvents;
        this.castEvents = castEvents;


        this.accessibilityManager = accessibilityManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            accessibilityTimeout = accessibilityManager.getRecommendedTimeoutMillis(accessibilityTimeout, AccessibilityManager.FLAG_CONTENT_CONTROLS);
        }

        lifecycle.addObserver(LifecycleEvent.ON_DESTROY, this);

        // Seeds hideDelay from the current accessibility state before the listener is added, since
        // the listener reports only later changes.
        onAccessibilityStateChanged(accessibilityManager.isEnabled());
        accessibilityManager.addAccessibilityStateChangeListener(this);
        playerEvents.addListener(PlayerState2.PLAY, this);
        playerEvents.addListener(PlayerState2.ERROR, this);
        playerEvents.addListener(PlayerState2.PAUSE, this);
        playerEvents.addListener(PlayerState2.IDLE, this);
        playlistEvents.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        adEvents.addListener(AdEventType.AD_BREAK_START, this);
        adEvents.addListener(AdEventType.AD_BREAK_END, this);
        this.castEvents.addListener(CastEventType.CAST, this);

    }

    /**
     * Showing cancels the pending hide and shows one side of the listeners: only the ad controls
     * during a VAST break, otherwise every listener except the ad controls. Any other call,
     * including visible=true during an IMA break, posts a hide tagged 3 after hideDelay, e.g. 2000
     * ms with accessibility off.
     */
    public final void setControlsVisible(boolean visible) {
        if (visible && !this.imaAdActive) {
            if (this.pendingHide != null) {
                this.handler.removeCallbacks(this.pendingHide);
            }

            // During a VAST ad break only the ad controls are shown
            if (this.vastAdActive) {
                for (ControlsVisibilityListener listener : this.listeners) {
                    if (listener instanceof AdsControlsViewModel) {
                        listener.show();
                    }
                }
            } else {
                for (ControlsVisibilityListener listener : this.listeners) {
                    if (!(listener instanceof AdsControlsViewModel)) {
                        listener.show();
                    }
                }
            }
        } else {
            if (this.pendingHide != null) {
                this.handler.removeCallbacks(this.pendingHide);
            }

            this.pendingHide = new CallbackRunnable(this, 3);
            this.handler.postDelayed(this.pendingHide, (long) hideDelay);
        }
    }


    /** While a menu is open, a timer that fires hides nothing. */
    public final void setMenuOpen(boolean open) {
        this.focused = open;
    }

    /**
     * Hover on shows the controls and holds them, since controlsHovered blocks hideIfIdle; hover
     * off schedules the delayed hide.
     */
    public final void setControlsHovered(boolean hovered) {
        this.controlsHovered = hovered;
        this.setControlsVisible(hovered);
    }

    /**
     * Removes the posted hide but keeps the reference; a later removal of the same runnable finds
     * nothing and does nothing.
     */
    @Override
    public final void cancelPendingHide() {
        if (this.pendingHide != null) {
            this.handler.removeCallbacks(this.pendingHide);
        }
    }

    /**
     * Shows nothing directly: it replaces the pending hide with one tagged 0, posted after
     * hideDelay.
     */
    @Override
    public final void showControls() {
        if (this.pendingHide != null) {
            this.handler.removeCallbacks(this.pendingHide);
        }

        this.pendingHide = new CallbackRunnable(this, 0);
        this.handler.postDelayed(this.pendingHide, (long) hideDelay);
    }


    /**
     * Restarts the hide countdown with a runnable tagged 1; used after play and when casting
     * stops.
     */
    private void scheduleAutoHide() {
        if (this.pendingHide != null) {
            this.handler.removeCallbacks(this.pendingHide);
        }

        this.pendingHide = new CallbackRunnable(this, 1);
        this.handler.postDelayed(this.pendingHide, (long) hideDelay);
    }

    /**
     * Hides only when playback is active and the controls are not hovered, not under an open menu
     * and not being cast. Because the check runs when the timer fires, a pause or hover during the
     * delay still stops the hide.
     */
    private void hideIfIdle() {

        if (this.playbackActive && !this.controlsHovered && !this.focused && !this.casting) {
            for (ControlsVisibilityListener listener : this.listeners) {
                // The control bar stays visible while accessibility focus is on it
                if (!this.accessibilityFocused || !(listener instanceof ControlBarViewModelImpl)) {
                    listener.hide();
                }
            }
        }

    }

    /**
     * Unregisters every event and accessibility listener that the constructor added.
     */
    @Override
    public final void destroy() {
        playerEvents.removeListener(PlayerState2.PLAY, this);
        playerEvents.removeListener(PlayerState2.ERROR, this);
        playerEvents.removeListener(PlayerState2.PAUSE, this);
        playerEvents.removeListener(PlayerState2.IDLE, this);
        playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        adEvents.removeListener(AdEventType.AD_BREAK_START, this);
        adEvents.removeListener(AdEventType.AD_BREAK_END, this);
        castEvents.removeListener(CastEventType.CAST, this);
        accessibilityManager.removeAccessibilityStateChangeListener(this);
    }

    /**
     * Gaining focus shows the control bar, or every non-ad listener while casting. Losing focus
     * posts a hide tagged 2, so losing focus never hides anything at once.
     */
    public final void setAccessibilityFocused(boolean focused) {
        this.accessibilityFocused = focused;
        if (focused) {
            for (ControlsVisibilityListener listener : this.listeners) {
                if (listener instanceof ControlBarViewModelImpl || this.casting) {
                    if (!(listener instanceof AdsControlsViewModel)) {
                        listener.show();
                    }
                }
            }

        } else {
            if (this.pendingHide != null) {
                this.handler.removeCallbacks(this.pendingHide);
            }

            this.pendingHide = new CallbackRunnable(this, 2);
            this.handler.postDelayed(this.pendingHide, (long) hideDelay);
        }
    }


    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        // Controls stay up longer while accessibility services are enabled
        if (enabled) {
            // e.g. below Q, enabling accessibility moves the delay from 2000 to 5000 ms; the
            // static field affects every instance.
            hideDelay = accessibilityTimeout;
        } else {
            hideDelay = 2000;
        }

    }

    /**
     * Ends both ad modes and shows all non-ad listeners; the ad controls are not touched here.
     */
    @Override
    public final void onAdBreakEnd(AdBreakEndEvent event) {
        this.playbackActive = true;
        this.vastAdActive = false;

        for (ControlsVisibilityListener listener : this.listeners) {
            if (!(listener instanceof AdsControlsViewModel)) {
                listener.show();
            }
        }

        this.imaAdActive = false;
    }

    /**
     * Classifies the break by its client: VAST sets vastAdActive, IMA or IMA_DAI sets imaAdActive,
     * and any other client leaves both false. Every listener is hidden, ad controls included, and
     * playbackActive is set so later hides are allowed.
     */
    @Override
    public final void onAdBreakStart(AdBreakStartEvent event) {
        this.playbackActive = true;
        this.vastAdActive = event.getClient() == AdClient.VAST;
        this.imaAdActive = event.getClient() == AdClient.IMA || event.getClient() == AdClient.IMA_DAI;

        for (ControlsVisibilityListener listener : this.listeners) {
            listener.hide();
        }

    }


    @Override
    public final void onCast(CastEvent event) {
        // The assignment inside the condition records the cast state before branching. When
        // casting starts, every non-ad listener is shown; when it ends, the hide countdown
        // restarts.
        if (this.casting = event.isActive()) {
            for (ControlsVisibilityListener listener : this.listeners) {
                if (!(listener instanceof AdsControlsViewModel)) {
                    listener.show();
                }
            }
        } else {
            this.scheduleAutoHide();
        }
    }


    /**
     * Stops auto-hide. Non-ad controls are shown only when accessibility focus or casting needs
     * them; otherwise visibility is left as it is.
     */
    @Override
    public final void onError(ErrorEvent event) {
        this.playbackActive = false;
        if (this.accessibilityFocused || this.casting) {
            for (ControlsVisibilityListener listener : this.listeners) {
                if (!(listener instanceof AdsControlsViewModel)) {
                    listener.show();
                }
            }
        }
    }

    /**
     * Unlike pause, while casting this shows every listener, ad controls included. Under
     * accessibility focus alone it skips both the control bar and the ad controls.
     */
    @Override
    public final void onIdle(IdleEvent event) {
        this.playbackActive = false;
        if (this.accessibilityFocused || this.casting) {
            for (ControlsVisibilityListener listener : this.listeners) {
                if (this.casting || (!(listener instanceof ControlBarViewModelImpl) && !(listener instanceof AdsControlsViewModel))) {
                    listener.show();
                }
            }
        }

    }

    /**
     * Marks playback stopped so pending hides do nothing; shows non-ad listeners only under
     * accessibility focus or casting.
     */
    @Override
    public final void onPause(PauseEvent event) {
        this.playbackActive = false;
        if (this.accessibilityFocused || this.casting) {
            for (ControlsVisibilityListener listener : this.listeners) {
                if (!(listener instanceof AdsControlsViewModel)) {
                    listener.show();
                }
            }
        }

    }

    /**
     * Every play event also clears vastAdActive, then restarts the hide countdown.
     */
    @Override
    public final void onPlay(PlayEvent event) {
        this.playbackActive = true;
        this.vastAdActive = false;
        this.scheduleAutoHide();
    }

    /**
     * Behaves like pause, and also clears vastAdActive.
     */
    @Override
    public final void onPlaylistComplete(PlaylistCompleteEvent event) {
        this.playbackActive = false;
        this.vastAdActive = false;
        if (this.accessibilityFocused || this.casting) {
            for (ControlsVisibilityListener listener : this.listeners) {
                if (!(listener instanceof AdsControlsViewModel)) {
                    listener.show();
                }
            }
        }


    }

    /**
     * Static entry that runs hideIfIdle on the given controller.
     */
    public static void onHideTimeout(AutoHideController autoHideController) {
        autoHideController.hideIfIdle();
    }

    /**
     * Receives the show and hide calls; the controller singles out some implementations by their
     * concrete type.
     */
    public interface ControlsVisibilityListener {
        void hide();

        void show();
    }
}
