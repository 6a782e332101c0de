// Stand-in for the Branch SDK's logger (minified): writes the SDK's messages to the log when enabled.
package io.branch.referral;

import android.util.Log;

public final class i0_2 {
    /** Whether messages are logged. */
    public static boolean h;

    private i0_2() {
    }

    public static void a(String message) {
        if (h && message != null && !message.isEmpty()) {
            Log.i("BranchSDK", message);
        }
    }
}
