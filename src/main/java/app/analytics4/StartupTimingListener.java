/*
 * Measures player startup in the timings map that it shares with TimingReporter, driven by player
 * and load callbacks. onReady clears the once-per-load flag, starts a fresh raw-ttff timer and
 * drops any earlier ima-ttff-exclusion entry. onComplete then finishes raw-ttff, subtracts the
 * exclusion entry and passes one "ss" event to report. pause and resume add the gap between them
 * to each stored timer's pausedTime. Media ids, setup errors and exceptions go to the reporter,
 * and the WebView is stored on its event sink.
 */
package app.analytics4;

import android.os.SystemClock;
import android.webkit.WebView;

import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.playback.controller.LoadCallback;

import web.WebViewAware;

import java.util.HashMap;
import java.util.Map;

public final class StartupTimingListener implements VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnSetupErrorListener, TimingCallbacks, LoadCallback, WebViewAware {
    public final TimingReporter reporter;
    public long pausedAt;
    public boolean ttffSent;

    public StartupTimingListener(TimingReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void markSetup() {
        // Starts the setup timer under "se" and replaces any earlier one; nothing in this class
        // finishes it.
        TimingEvent event = new TimingEvent("se");
        reporter.timings.put("se", event);
    }

    @Override
    public void pause() {
        // Only the latest pause time is kept, so a second pause before resume overwrites the
        // first.
        pausedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void resume() {
        long offset = SystemClock.elapsedRealtime() - pausedAt;
        // If pause has never been called, pausedAt is 0 and no timer changes. Example: a pause at
        // 5000 ms and a resume at 5600 ms add 600 to each stored timer, including finished ones.
        if (pausedAt > 0) {
            // Add paused time to all running timers
            for (Map.Entry<String, TimingEvent> entry : reporter.timings.entrySet()) {
                entry.getValue().pausedTime += offset;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        reporter.recordException(e);
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        String mediaId = event.getPlaylistItem().getMediaId();
        reporter.playlistMediaId = mediaId;
    }

    @Override
    public void onSetupError(SetupErrorEvent event) {
        String errorMessage = event.getMessage();
        reporter.recordError(300, errorMessage);
    }

    @Override
    public void onReady() {
        // Clearing the flag lets onComplete report TTFF again for the new load.
        ttffSent = false;

        // Start the raw ttff timer
        TimingEvent rawTtffEvent = new TimingEvent("raw-ttff");
        reporter.timings.put("raw-ttff", rawTtffEvent);
        // Removing the old exclusion keeps an earlier load's excluded time out of this TTFF.
        reporter.timings.remove("ima-ttff-exclusion");
    }

    @Override
    public void setWebView(WebView webView) {
        reporter.eventSink.webView = webView;
    }

    @Override
    public void onComplete() {
        // The flag limits TTFF to one "ss" report for each onReady.
        if (ttffSent) {
            return;
        }
        // Finalize ttff
        this.reporter.finishTiming("raw-ttff");
        // finishTiming has just set raw-ttff's duration to elapsed time minus pausedTime; it does
        // nothing if no raw-ttff entry exists.
        HashMap<String, TimingEvent> timings = reporter.timings;
        TimingEvent rawTtffEvent = timings.get("raw-ttff");
        TimingEvent mobiuSsaiEvent = timings.get("ima-ttff-exclusion");

        // Subtract exclusions from TTFF report
        long totalMobiuSsaiTime = 0;
        if (mobiuSsaiEvent != null) {
            // The exclusion counts its duration plus its pausedTime; with no exclusion entry
            // nothing is subtracted.
            totalMobiuSsaiTime = mobiuSsaiEvent.duration + mobiuSsaiEvent.pausedTime;
        }

        TimingEvent ttffEvent = new TimingEvent("ss");
        // Example: raw-ttff of 3000 ms and an exclusion of 1200 ms plus 300 ms paused give 1500
        // ms. Without raw-ttff the result is 0 minus the exclusion, which can be negative.
        ttffEvent.setDuration((rawTtffEvent != null ? rawTtffEvent.duration : 0) - totalMobiuSsaiTime);
        this.reporter.report(ttffEvent);

        this.ttffSent = true;
    }
}
