package app.player.jw;

import androidx.media3.exoplayer.drm.ExoMediaDrm;

import java.util.UUID;

/**
 * Wraps a JW Player DRM callback and {@link DrmRequestObserver} to provide a unified
 * DRM callback interface compatible with the Media3 MediaDrmCallback contract.
 */
public final class DrmCallbackWrapper implements androidx.media3.exoplayer.drm.MediaDrmCallback {
    public final com.jwplayer.pub.api.media.drm.MediaDrmCallback jwDrmCallback;
    public final DrmRequestObserver keyRequestObserver;

    /**
     * Wraps JW Player's DRM callback and notifies the key-request observer
     * whenever the player issues a DRM license or provisioning request.
     *
     * @param jwDrmCallback      The JW Player DRM callback to delegate to.
     * @param keyRequestObserver The observer that receives key-request callbacks.
     */
    public DrmCallbackWrapper(com.jwplayer.pub.api.media.drm.MediaDrmCallback jwDrmCallback,
                              com.brightcove.player.mediacontroller.i_2 keyRequestObserver) {
        // Both references are kept for the wrapper's lifetime; every request uses the same
        // delegate and observer.
        this.jwDrmCallback = jwDrmCallback;
        this.keyRequestObserver = keyRequestObserver;
    }

    /**
     * Executes a license request, notifying the key-request observer first.
     *
     * @param uuid    The DRM scheme UUID.
     * @param request The key request payload.
     * @return The response data, or null on error.
     */
    @Override

	public final byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) {
        request.getData();
        // The observer is notified before the delegate runs, so it fires even for requests that
        // then fail.
        keyRequestObserver.onKeyRequest();
        try {
            return jwDrmCallback.executeKeyRequest(uuid, request);
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
    }

    /**
     * Executes a provisioning request, notifying the key-request observer first.
     *
     * @param uuid    The DRM scheme UUID.
     * @param request The provision request payload.
     * @return The response data, or null on error.
     */
    @Override

	public final byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) {
        request.getData();
        // Same ordering as key requests: notify first, then delegate, with null on any exception.
        keyRequestObserver.onKeyRequest();
        try {
            return jwDrmCallback.executeProvisionRequest(uuid, request);
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
    }
}
