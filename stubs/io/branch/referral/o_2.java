// Stand-in for the Branch SDK's activity lifecycle observer (minified): counts the started activities of the app.
package io.branch.referral;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class o_2 implements Application.ActivityLifecycleCallbacks {
    /** Started activities. */
    public int a;
    /** Names of the started activities. */
    public Set<String> b = new HashSet<>();

    @Override
    public void onActivityStarted(Activity activity) {
        if (b.add(activity.toString())) {
            a++;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Reaching zero only updates the count here, while in the Branch SDK the last stopped
        // activity also closes the session.
        if (b.remove(activity.toString())) {
            a--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
