/*
 * Single-method callback that receives a media3 Metadata object.
 */
package app.media.listeners;

import androidx.media3.common.Metadata;

public interface MetadataListener {

    void onMetadata(Metadata metadata);
}
