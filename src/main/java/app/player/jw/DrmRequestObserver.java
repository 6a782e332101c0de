package app.player.jw;

/**
 * Callback for observing DRM key requests and provisioning requests.
 *
 * <p>Used by {@link DrmCallbackWrapper}, which notifies it before each request is executed.</p>
 */
public interface DrmRequestObserver {
    /**
     * Called when the player submits a DRM key request or provisioning request.
     */
    void onKeyRequest();
}
