// Stand-in for media3-exoplayer-hls's SampleQueueMappingException: a track of an HLS variant could not be mapped.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.util.UnstableApi;

import java.io.IOException;

@UnstableApi
public final class SampleQueueMappingException extends IOException {
    public SampleQueueMappingException(String mimeType) {
        super("Unable to bind a sample queue to TrackGroup with MIME type " + mimeType + ".");
    }
}
