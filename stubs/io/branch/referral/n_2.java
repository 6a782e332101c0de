// Stand-in for the Branch SDK's InitSessionBuilder (minified): starts a session; with no Branch server the listener hears that it could not connect.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class n_2 {
    private static final int ERR_BRANCH_NO_CONNECTIVITY = -113;

    private final Activity activity;
    /** Told how the session start ended. */
    public g_2 b;
    /** Whether the session is started again (reInit). */
    public boolean c;
    /** The link the activity was opened with. */
    public Uri d;

    private n_2(Activity activity) {
        this.activity = activity;
    }

    public static n_2 v(Activity activity) {
        return new n_2(activity);
    }

    /** Starts the session; the answer comes on the main thread. */
    public void a() {
        final g_2 listener = b;
        // Without a listener nothing starts here, while the Branch SDK starts the session anyway;
        // the link d and the flag c are never read here.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.a(null,
                new q_2("Trouble initializing Branch. Branch API Error: the Branch server could not be reached.",
                        ERR_BRANCH_NO_CONNECTIVITY)));
    }
}
