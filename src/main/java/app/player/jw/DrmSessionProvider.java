/*
 * Supplies Media3 with a DRM session manager for each media item, built with
 * DefaultDrmSessionManager.Builder defaults around the one license callback given to the
 * constructor.
 */
package app.player.jw;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.MediaDrmCallback;

/**
 * Provides {@link DefaultDrmSessionManager} instances configured with a
 * {@link MediaDrmCallback} for license acquisition.
 */
public final class DrmSessionProvider implements DrmSessionManagerProvider {
    public final MediaDrmCallback drmCallback;

    public DrmSessionProvider(DrmCallbackWrapper drmCallbackWrapper) {
        drmCallback = drmCallbackWrapper;
    }

    @Override

    public final DrmSessionManager get(MediaItem mediaItem) {
        // Builds a new manager on every call and ignores the media item, so all items share the
        // same callback.
        return new DefaultDrmSessionManager.Builder().build(drmCallback);
    }
}
