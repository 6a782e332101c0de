/*
 * Adapter for Play services task callbacks that passes failure and cancellation to static
 * notifications on the owning FirebaseRemoteConfigManager.
 */
package app.remoteconfig2;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

public final class TaskFailureListener
        implements OnFailureListener, OnCanceledListener {
    public final FirebaseRemoteConfigManager owner;

    public TaskFailureListener(FirebaseRemoteConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        // The owner is passed explicitly because the notify methods are static.
        FirebaseRemoteConfigManager.notifyFetchFailed(owner, e);
    }

    @Override
    public void onCanceled() {
        FirebaseRemoteConfigManager.notifyFetchSucceeded(owner);
    }
}
