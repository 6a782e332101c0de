/*
 * Emits periodic playback time events while content plays and stops them during VAST ad breaks.
 * dispatchTimeEvent builds a TimeEvent from the player's position and duration and sends it to
 * every time registry. It then reposts the timer task on the handler 50 ms later, so each call
 * starts or continues the loop. Ad break start and errors cancel the pending task, and the
 * adBreakActive flag makes dispatchTimeEvent return early, so no new loop starts during a VAST
 * break.
 */
package app.bridge;

import android.os.Handler;

import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;

import app.events.AdvertisingEventDispatcher;
import app.events.PlaybackEventBus;
import app.events.PlayerEventSource;
import app.events.SeekDispatcher;
import com.longtailvideo.jwplayer.f.a.b.a_2;
import com.longtailvideo.jwplayer.f.a.b.g_2;
import com.longtailvideo.jwplayer.f.a.b.k_2;
import com.longtailvideo.jwplayer.f.a.b.p_2;
import com.longtailvideo.jwplayer.playback.controller.ExoPlaybackController;

import app.tasks.BufferingStateTask;

public final class AdBreakTimeTicker implements com.jwplayer.d.a.a.a_2.c_2, AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, VideoPlayerEvents.OnErrorListener {
    public final Handler handler;
    /**
     * Runnable posted to the handler; dispatchTimeEvent removes it before reposting it, so at most
     * one copy is pending.
     */
    public final BufferingStateTask timerTask = new BufferingStateTask(this, 6);
    public final SeekDispatcher[] timeListeners;
    public boolean adBreakActive = false;

    /**
     * Must be set before dispatchTimeEvent runs, because its media player, position and duration
     * are read there.
     */
    public ExoPlaybackController player;

    public AdBreakTimeTicker(Handler handler, SeekDispatcher[] timeEventRegistries, AdvertisingEventDispatcher advertisingEventDispatcher, PlaybackEventBus playbackEventBus, PlayerEventSource playerEventSource) {
        this.timeListeners = timeEventRegistries;
        this.handler = handler;
        advertisingEventDispatcher.addListener(a_2.AD_BREAK_START, this);
        advertisingEventDispatcher.addListener(a_2.AD_BREAK_END, this);
        playbackEventBus.addListener(k_2.ERROR, this);
        playerEventSource.addListener(g_2.SETUP, this);
    }

    @Override
    public final void a(com.jwplayer.d.a.a.e_2 event) {
        // Clearing the flag lets later dispatchTimeEvent calls send ticks again; it does not post
        // the timer task itself.
        this.adBreakActive = false;
    }

    public final void dispatchTimeEvent() {
        if (this.adBreakActive) {
            return;
        }
        // Removing first keeps a single tick queued even when this is called directly while a task
        // is already waiting.
        this.handler.removeCallbacks(this.timerTask);
        ExoPlaybackController playbackController = this.player;
        // Positions arrive in milliseconds and leave in seconds: 1500 ms and 60000 ms become 1.5
        // and 60.0.
        TimeEvent timeEvent =
                playbackController.mediaPlayer == null ? null :
                new TimeEvent(playbackController.player, playbackController.getPositionMs() / 1000.0, playbackController.getDurationMs() / 1000.0);
        // When mediaPlayer is null no event goes out, but the next tick is still scheduled.
        if (timeEvent != null) {
            // Every registry receives the same TimeEvent instance; an empty array sends nothing
            // but the 50 ms loop still continues.
            for (SeekDispatcher registry : this.timeListeners) {
                registry.dispatchEvent(p_2.TIME, timeEvent);
            }
        }
        // A 50 ms delay gives about 20 ticks a second while the loop runs.
        this.handler.postDelayed(this.timerTask, 50);
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        // Only VAST breaks are tracked, matching onAdBreakStart; other ad clients leave both the
        // flag and the timer alone.
        if (adBreakEndEvent.getClient() == AdClient.VAST) {
            this.adBreakActive = false;
            // Only audio files restart the loop right away; for other media, ticks resume the next
            // time dispatchTimeEvent is called.
            if (this.player != null && this.player.isAudioFile()) {
                dispatchTimeEvent();
            }
        }
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        if (adBreakStartEvent.getClient() == AdClient.VAST) {
            // Cancelling and then setting the flag stops both the queued tick and any reposting
            // from a direct dispatchTimeEvent call.
            this.handler.removeCallbacks(this.timerTask);
            this.adBreakActive = true;
        }
    }

    @Override
    public final void onError(ErrorEvent errorEvent) {
        // The flag is left unchanged, so a later dispatchTimeEvent call restarts the loop.
        this.handler.removeCallbacks(this.timerTask);
    }
}
