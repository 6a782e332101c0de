/*
 * Starts and tracks an app session shared through static state. Other classes read and write
 * sessionInfo, lastSessionTime and activityCount directly. enableCodelessEvents runs its setup
 * once per process. flushFuture is replaced or cleared only while holding lock, so a scheduling
 * task and cancelFlush never interleave.
 */
package analytics.session;

import android.app.Application;

import callbacks.FeatureCallback;

import com.facebook.internal.FeatureManager$Feature;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds shared session state and the scheduler used for time-spent tracking
 * and codeless event setup.
 */
public abstract class SessionTracker {
    /**
     * A single thread, so tasks submitted here run one at a time in the order they fall due.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Guards each read and write of flushFuture.
     */
    public static final Object lock = new Object();
    /**
     * Read by TimeSpentTask: a delayed check is scheduled only while this is zero or below.
     */
    public static final AtomicInteger activityCount = new AtomicInteger(0);
    /**
     * Flips from false to true exactly once, on the first call to enableCodelessEvents.
     */
    public static final AtomicBoolean codelessEnabled = new AtomicBoolean(false);
    /**
     * Null until a session is created. Volatile so that a session set on the scheduler thread is
     * seen by other threads.
     */
    public static volatile SessionInfo sessionInfo;
    /**
     * Handle of the most recently scheduled delayed check, or null after cancelFlush.
     */
    public static volatile ScheduledFuture flushFuture;
    public static String appId;
    /**
     * Milliseconds timestamp. TimeSpentTask treats zero or less as no earlier session.
     */
    public static long lastSessionTime;
    public static WeakReference activityRef;
    public static int counter = 0;

    /**
     * The false argument lets a check that is already running finish; only one that has not yet
     * started is stopped.
     */
    public static void cancelFlush() {
        synchronized (lock) {
            if (flushFuture != null) {
                flushFuture.cancel(false);
            }

            // The field is cleared even when there was nothing to cancel, so later callers see no
            // pending check.
            flushFuture = null;
        }
    }

    /**
     * Returns null while no session exists. Otherwise it returns the current session's id.
     */
    public static UUID getSessionId() {
        return (UUID) (sessionInfo != null ? sessionInfo.sessionId : null);
    }

    public static void enableCodelessEvents(Application application, String appId) {
        // Only the caller that wins the compare-and-set goes on. Every later or concurrent call
        // returns here, so the lifecycle callbacks are registered at most once.
        if (!codelessEnabled.compareAndSet(false, true)) {
            return;
        }

        com.facebook.internal.l_2.a(new FeatureCallback(18), FeatureManager$Feature.CodelessEvents);
        // Stores the argument in the static field of the same name, which the parameter shadows.
        SessionTracker.appId = appId;
        Application.ActivityLifecycleCallbacks callbacks = new SessionLifecycleCallbacks(0);
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
