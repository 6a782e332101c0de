package app.media.listeners;

import androidx.media3.common.n2_2;

/**
 * Has a single method for metadata updates, so it can be a lambda.
 */
public interface MetadataListener {

    void onMetadata(n2_2 metadata);
}
