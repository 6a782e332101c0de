/*
 * Turns the player's viewability and ad events into one delayed check on handler: each event sets
 * its flag and calls update, and the check tests every condition again before running onViewable
 * once. handler must be set, and active made true, before events arrive.
 */
package viewability;

import android.os.Handler;

import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.ViewableEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.core.events.dispatch.EventDispatcher;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.ViewableType;

/**
 * Runs onViewable once per ad when the ad has played, with the player viewable, for two
 * continuous seconds; a pause or the player leaving view restarts the count.
 */
public final class ViewabilityTracker implements VideoPlayerEvents.OnViewableListener,
        AdvertisingEvents.OnAdPlayListener, AdvertisingEvents.OnAdPauseListener,
        AdvertisingEvents.OnAdCompleteListener {
    /**
     * Each event restarts this wait, so the ad must stay playing and viewable for two unbroken
     * seconds.
     */
    private static final long VIEWABLE_DELAY_MS = 2000;

    public Handler handler;
    public boolean active;
    public boolean viewable;
    public Runnable onViewable;
    public boolean impressionSent;
    public EventDispatcher<AdEventType> adEventDispatcher;
    public EventDispatcher<ViewableType> viewableDispatcher;
    private boolean playing;
    /**
     * One fixed Runnable instance, so removeCallbacks finds exactly the check posted earlier.
     */
    private final Runnable check = this::onViewableTimeElapsed;

    private void update() {
        // Cancelling first means a pause at 1.5 s removes the check; the next play starts a fresh
        // 2 s wait.
        handler.removeCallbacks(check);
        if (active && playing && viewable && !impressionSent) {
            handler.postDelayed(check, VIEWABLE_DELAY_MS);
        }
    }

    private void onViewableTimeElapsed() {
        // Tested again since a flag may have changed after posting; impressionSent is set before
        // the run, so no second run follows until it is cleared.
        if (active && playing && viewable && !impressionSent) {
            impressionSent = true;
            if (onViewable != null) {
                onViewable.run();
            }
        }
    }

    @Override
    public void onViewable(ViewableEvent event) {
        viewable = event.getViewability();
        update();
    }

    @Override
    public void onAdPlay(AdPlayEvent event) {
        playing = true;
        update();
    }

    @Override
    public void onAdPause(AdPauseEvent event) {
        playing = false;
        update();
    }

    /** The next ad gets an impression of its own. */
    @Override
    public void onAdComplete(AdCompleteEvent event) {
        playing = false;
        // With playing already false nothing is posted now; the next onAdPlay starts the next ad's
        // count.
        impressionSent = false;
        update();
    }
}
