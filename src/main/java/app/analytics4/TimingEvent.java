/*
 * Timing entry stamped with elapsed realtime when it is created, carrying accumulated pausedTime
 * and a duration. setDuration also stores the duration as a decimal string in the inherited b,
 * under a key chosen by a.
 */
package app.analytics4;

import android.os.Build;
import android.os.SystemClock;

import androidx.media3.ui.q0_2;

public final class TimingEvent extends q0_2 {
    static final String KEY_START = "sst";
    static final String KEY_TTFF = "sff";
    static final String KEY_VERSION = "sov";
    public final long startTime;
    /**
     * resume adds to it and finishTiming subtracts it from the elapsed time.
     */
    public long pausedTime;
    public long duration;

    public TimingEvent(String eventType) {
        super(eventType, 2);
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // Only "se" and "ss" write entries; "se" also records the OS release, and other types keep
        // only the duration field.
        switch (a) {
            //noinspection ConstantConditions
            case "se":
                b.put(KEY_START, Long.toString(this.duration));
                b.put(KEY_VERSION, Build.VERSION.RELEASE);
                break;
            case "ss":
                b.put(KEY_TTFF, Long.toString(this.duration));
                break;
        }
    }
}
