package app.remoteconfig2;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failed fetches go to notifyFetchFailed and cancelled ones go to notifyFetchSucceeded.
 */
public final class TaskFailureListener
        implements OnFailureListener, OnCanceledListener {
    public final RemoteConfigManager owner;

    public TaskFailureListener(RemoteConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        RemoteConfigManager.notifyFetchFailed(owner, e);
    }

    @Override
    public void onCanceled() {
        // A cancellation is reported the same way as a success.
        RemoteConfigManager.notifyFetchSucceeded(owner);
    }
}
