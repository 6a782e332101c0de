// JW Player SDK stand-in (SDK not served): the setup clock shared by the player and its providers: when setup began.
package timing;

import android.os.SystemClock;

public class TimeSource {
    public final long setupStartMs = SystemClock.elapsedRealtime();

    /** Milliseconds since setup began. */
    public long sinceSetupMs() {
        return SystemClock.elapsedRealtime() - setupStartMs;
    }
}
