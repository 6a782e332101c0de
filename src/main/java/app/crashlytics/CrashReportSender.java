/*
 * Sends Crashlytics reports through a DataTransport Transport and keeps a backoff count driven by
 * how full a single-thread executor's queue is. The constructor turns three on-demand settings
 * into a queue capacity, a step interval in milliseconds and a backoff base. computeCapacity
 * raises backoffCount while the queue is full and lowers it otherwise, one step per elapsed
 * interval. sendReport schedules one report and completes the caller's TaskCompletionSource with
 * the report or with the transport error.
 */
package app.crashlytics;

import android.util.Log;

import com.google.android.datatransport.Event;

import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.firebase.crashlytics.internal.common.OnDemandCounter;

import com.google.android.datatransport.Transport;

public final class CrashReportSender {

    public final OnDemandCounter reportWriter;
    public final Transport dataTransport;
    public final ArrayBlockingQueue sendQueue;
    public final ThreadPoolExecutor sendExecutor;
    /**
     * Holds the settings' onDemandUploadRatePerMinute value as given; truncated to int, it becomes
     * queueCapacity.
     */
    public final double sendRatePerSecond;
    public final double backoffBaseSeconds;
    public final int queueCapacity;
    public final long intervalMillis;
    /**
     * backoffCount stays within 0 to 100; lastSendTime stays 0 until computeCapacity first runs,
     * then marks when the count last changed.
     */
    public int backoffCount;
    public long lastSendTime;

    public CrashReportSender(Transport dataTransport, com.google.firebase.crashlytics.internal.settings.Settings settingsParams, OnDemandCounter reportWriter) {
        double sendRatePerSecond = settingsParams.onDemandUploadRatePerMinute;
        // Seconds to milliseconds; the long literal makes the product long, so a large step does
        // not overflow int.
        long intervalMillis = settingsParams.onDemandBackoffStepDurationSeconds * 1000L;
        this.sendRatePerSecond = sendRatePerSecond;
        this.backoffBaseSeconds = settingsParams.onDemandBackoffBase;
        this.intervalMillis = intervalMillis;
        this.dataTransport = dataTransport;
        this.reportWriter = reportWriter;

        // Calculate capacity based on rate per second
        queueCapacity = (int) sendRatePerSecond;

        // Initialize the queue and executor with calculated capacity
        sendQueue = new ArrayBlockingQueue<>(queueCapacity);
        // One core and one maximum thread, so tasks run one at a time. The queue built above needs
        // a capacity of at least 1: a rate below 1.0 makes the ArrayBlockingQueue constructor
        // throw IllegalArgumentException.
        sendExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, sendQueue);

        backoffCount = 0;
        lastSendTime = 0;
    }

    /**
     * Returns the updated backoff count. Whole intervals elapsed since lastSendTime are added
     * while the queue is full (capped at 100) or subtracted otherwise (floored at 0). lastSendTime
     * resets only when the count changes, so partial intervals keep adding up, and the first call
     * always sees 0 intervals. Example: count 3, interval 60000 ms and 130000 ms elapsed give 2
     * intervals, so 5 if full and 1 if not.
     */
    public final int computeCapacity() {
        int newBackOffCount;
        if (this.lastSendTime == 0L) {
            this.lastSendTime = System.currentTimeMillis();
        }
        int newBackOffIterationCount = (int) ((System.currentTimeMillis() - this.lastSendTime) / this.intervalMillis);
        int incrementValue = Math.min(100, this.backoffCount + newBackOffIterationCount);
        int decrementValue = Math.max(0, this.backoffCount - newBackOffIterationCount);
        if (this.sendQueue.size() == this.queueCapacity) {
            newBackOffCount = incrementValue;
        } else {
            newBackOffCount = decrementValue;
        }

        if (this.backoffCount != newBackOffCount) {
            this.backoffCount = newBackOffCount;
            this.lastSendTime = System.currentTimeMillis();
        }
        return newBackOffCount;
    }

    /**
     * Writes a debug log line when the tag allows level 3, then schedules the report as an urgent
     * event. The trySet calls leave an already completed source unchanged instead of throwing.
     */
    public final void sendReport(com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId report, TaskCompletionSource taskCompletionSource) {
        String message = "Sending report through Google DataTransport: " + report.getSessionId();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }

        Event transportRequest = Event.ofUrgent(report.getReport());

        dataTransport.schedule(transportRequest, error -> {
            if (error != null) {
                taskCompletionSource.trySetException(error);
            } else {
                taskCompletionSource.trySetResult(report);
            }
        });
    }
}
