/*
 * Reports the player view's viewability to in-app listeners and to the web player as a JavaScript
 * viewable event. The constructor subscribes to resume, pause and destroy lifecycle events and to
 * ad-play and ready player events, then schedules a delayed viewability check half a second later.
 * The lifecycle callbacks schedule a new check, cancel pending ones, or cancel them and unregister
 * the ad-play and ready listeners. Ad-play and ready resend the stored viewable state once it is
 * non-null.
 */
package app.player.jw;

import android.os.Handler;

import app.events.AdvertisingEventDispatcher;
import app.events.PlayerEventSource;
import ads.js.AdEventBridge;
import tasks.DelayedViewabilityCheck;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.view.JWPlayerView;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tracks whether the player view is viewable, notifying both the web bridge
 * and registered listeners.
 */
public final class ViewabilityTracker
        implements com.jwplayer.lifecycle.d_2,
        com.jwplayer.lifecycle.e_2,
        com.jwplayer.lifecycle.f_2,
        AdvertisingEvents.OnAdPlayListener,
        VideoPlayerEvents.OnReadyListener {
    public final JWPlayerView playerView;
    public final AdEventBridge webBridge;
    public final PlayerEventSource readyEventSource;
    public final AdvertisingEventDispatcher adEventSource;
    public final CopyOnWriteArraySet viewableListeners = new CopyOnWriteArraySet();
    /**
     * Tri-state: null means no state is known yet, so onAdPlay and onReady send nothing.
     */
    public Boolean viewable = null;
    /**
     * Created with new Handler(), which binds it to the constructing thread's looper, so the
     * delayed checks run on that thread.
     */
    public Handler handler = null;

    public ViewabilityTracker(LifecycleEventDispatcher lifecycleDispatcher,
                               JWPlayerView playerView,
                               AdEventBridge webBridge,
                               PlayerEventSource readyEventSource,
                               AdvertisingEventDispatcher adEventSource) {
        this.playerView = playerView;
        this.webBridge = webBridge;
        this.readyEventSource = readyEventSource;
        this.adEventSource = adEventSource;
        Handler vH = new Handler();
        this.handler = vH;
        lifecycleDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_RESUME, this);
        lifecycleDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_PAUSE, this);
        lifecycleDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_DESTROY, this);
        adEventSource.addListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_PLAY, this);
        readyEventSource.addListener(com.longtailvideo.jwplayer.f.a.b.g_2.READY, this);
        // The first check runs 500 ms after construction; a() schedules another one with the same
        // delay.
        vH.postDelayed(new DelayedViewabilityCheck(this, 17), 500);
    }

    /** Restarts the delayed viewability check. */
    @Override
    public final void a() {
        handler.postDelayed(new DelayedViewabilityCheck(this, 17), 500);
    }

    /** Cancels pending viewability checks. */
    @Override
    public final void b() {
        // Passing null removes every pending callback and message on this handler, not only the
        // viewability checks.
        handler.removeCallbacksAndMessages(null);
    }

    /** Cancels pending viewability checks and unregisters the event listeners. */
    @Override
    public final void b_() {
        handler.removeCallbacksAndMessages(null);
        adEventSource.removeListener(com.longtailvideo.jwplayer.f.a.b.a_2.AD_PLAY, this);
        // The lifecycle observers stay registered; only the ad-play and ready listeners are
        // removed.
        readyEventSource.removeListener(com.longtailvideo.jwplayer.f.a.b.g_2.READY, this);
    }

    @Override
    public final void onAdPlay(AdPlayEvent adPlayEvent) {
        // The null check keeps the Boolean from throwing when it is unboxed to call
        // notifyViewable.
        if (viewable != null) notifyViewable(viewable);
    }

    @Override
    public final void onReady(ReadyEvent readyEvent) {
        if (viewable != null) notifyViewable(viewable);
    }

    public final void notifyViewable(boolean visibility) {
        // In-app listeners are notified before the script is sent, and the copy-on-write set lets
        // a listener unsubscribe during this loop.
        Iterator it = viewableListeners.iterator();
        while (it.hasNext()) {
            ((ViewableListener) it.next()).onViewableChanged(visibility);
        }
        AdEventBridge bridge = webBridge;
        // Encodes the flag as 1 or 0. For true the script becomes
        // playerInstance.trigger('viewable', { "viewable": 1 });
        String data = "{ \"viewable\": " + (visibility ? 1 : 0) + " }";
        String jsCode = "trigger('viewable', " + data + ");";
        bridge.player.evaluateScript("playerInstance." + jsCode, true, true);
    }
}
