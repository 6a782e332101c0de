/*
 * Runs on the session scheduler to record a view event at timestampMs. If no session exists, it
 * starts one at that time, then moves the session's last-event time forward. While no activity is
 * counted, it also schedules a delayed check and keeps its handle so cancelFlush can stop it. It
 * logs the whole seconds since lastSessionTime as a time-spent event for viewName, but only when
 * that gap is positive and the returned provider settings allow it. Finally it persists the
 * session.
 */
package analytics.session;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.q_2;
import com.facebook.internal.o_2;
import com.facebook.internal.r_2;
import com.facebook.FacebookSdk;
import com.facebook.v0_2;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import dispatch.DelayedViewabilityCheck;

public final class TimeSpentTask implements Runnable {
    /**
     * Event time in milliseconds. It also serves as the start time when no session exists yet.
     */
    public final long timestampMs;
    public final String viewName;

    public TimeSpentTask(long timestampMs, String viewName) {
        this.timestampMs = timestampMs;
        this.viewName = viewName;
    }

    @Override
    public final void run() {
        if (SessionTracker.sessionInfo == null) {
            // The first event creates the session and uses its own time as the start.
            SessionTracker.sessionInfo = new SessionInfo(Long.valueOf(this.timestampMs), null);
        }

        SessionTracker.sessionInfo.lastEventTime = this.timestampMs;
        // Runs only when activityCount is zero or negative, which means no activity is counted as
        // running.
        if (SessionTracker.activityCount.get() <= 0) {
            DelayedViewabilityCheck checkTask = new DelayedViewabilityCheck(this, 11);
            // Held while assigning flushFuture so this cannot interleave with cancelFlush.
            synchronized (SessionTracker.lock) {
                ScheduledExecutorService scheduler = SessionTracker.scheduler;
                com.facebook.appevents.m_2.A();
                // Default delay in seconds. It is replaced by the settings value whenever settings
                // are returned.
                int delayIndex = 60;
                o_2 settings = r_2.b(FacebookSdk.getApplicationId());
                if (settings != null) {
                    delayIndex = settings.b;
                }

                // Overwrites the stored handle with this newly scheduled check.
                SessionTracker.flushFuture = scheduler.schedule(checkTask, (long) delayIndex, TimeUnit.SECONDS);
            }
        }

        long lastSessionTime = SessionTracker.lastSessionTime;
        long timeSpentSeconds = 0L;
        // With no earlier session time (zero or less), the gap stays 0 and no time-spent event is
        // logged.
        if (lastSessionTime > 0L) {
            // Integer division truncates. For example, a lastSessionTime of 1000000 and a
            // timestampMs of 1065500 give 65500 / 1000 = 65 seconds.
            timeSpentSeconds = (this.timestampMs - lastSessionTime) / (long) 1000;
        }

        final String viewName = this.viewName;
        final q_2 eventBuilder = SessionLogging.eventsLogger;
        com.facebook.appevents.m_2.A();
        final Context context = FacebookSdk.getApplicationContext();
        com.facebook.appevents.m_2.A();
        String applicationId = FacebookSdk.getApplicationId();
        com.facebook.appevents.m_2.p(context, "context");
        final o_2 providerInfo = r_2.f(applicationId, false);
        // Logging needs non-null settings with c set and a gap of at least one whole second.
        final boolean isWithinTimeSpent = providerInfo != null && providerInfo.c && timeSpentSeconds > 0L;
        if (isWithinTimeSpent) {
            final com.facebook.appevents.o_2 viewLogger = new com.facebook.appevents.o_2(context, (String) null);
            final Bundle eventBundle = new Bundle(1);
            // The view name travels as the single bundle entry of the event.
            eventBundle.putCharSequence("fb_aa_time_spent_view_name", viewName);
            final double value = (double)timeSpentSeconds;
            if (v0_2.a()) {
                viewLogger.f("fb_aa_time_spent_on_view", value, eventBundle, false, SessionTracker.getSessionId());
            }
        }

        // Persists after lastEventTime is updated, so the stored session reflects this event.
        SessionTracker.sessionInfo.persist();
    }
}
