// Stand-in for media3-exoplayer-hls's HlsPlaylistTracker: holds the errors of playlist refreshes.
package androidx.media3.exoplayer.hls.playlist;

import android.net.Uri;

import androidx.media3.common.util.UnstableApi;

import java.io.IOException;

@UnstableApi
public interface HlsPlaylistTracker {
    final class PlaylistResetException extends IOException {
        public PlaylistResetException(Uri url) {
            // Unlike in media3, neither exception keeps the Uri in a url field.
            super("Playlist reset: " + url);
        }
    }

    final class PlaylistStuckException extends IOException {
        public PlaylistStuckException(Uri url) {
            super("Playlist stuck: " + url);
        }
    }
}
