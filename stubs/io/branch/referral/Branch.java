// Stand-in for the Branch SDK's Branch (minified members as the app reaches them): keeps the key and the session state on the device; no Branch server is reached.
package io.branch.referral;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public class Branch {
    /** The shared instance. */
    public static Branch u;
    /** Whether the instance was set up by the application. */
    public static boolean v;
    /** Whether the activity lifecycle callbacks are registered. */
    public static boolean w;

    /** The stored preferences (the Branch key). */
    public final PrefHelper b;
    public Context d;
    /** Pending install and open requests. */
    public final RequestQueue f = new RequestQueue();
    /** Extra data sent with the next request. */
    public final ConcurrentHashMap<String, String> i = new ConcurrentHashMap<>();
    public o_2 q;

    public Branch(Context context) {
        this.d = context;
        this.b = new PrefHelper(context);
    }

    public static final class PrefHelper {
        private static final String PREFS = "branch_referral_shared_pref";
        private static final String KEY_BRANCH_KEY = "bnc_branch_key";

        private final Context context;

        PrefHelper(Context context) {
            this.context = context;
        }

        /** Stores the Branch key; true when it differs from the stored one, so the stored state is stale. */
        public boolean l(String key) {
            android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY_BRANCH_KEY, null);
            if (key == null || key.equals(stored)) {
                return false;
            }
            prefs.edit().putString(KEY_BRANCH_KEY, key).apply();
            return true;
        }
    }

    public static final class RequestQueue {
        private final java.util.List<Object> requests = new java.util.ArrayList<>();

        /** Drops every pending request. */
        public synchronized void a() {
            requests.clear();
        }
    }
}
