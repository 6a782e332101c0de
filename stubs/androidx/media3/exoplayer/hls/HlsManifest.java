// Stand-in for media3-exoplayer-hls's HlsManifest: the playlist behind an HLS timeline.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

@UnstableApi
public final class HlsManifest {
    /**
     * Only the media playlist; media3's HlsManifest also holds the multivariant playlist.
     */
    public final HlsMediaPlaylist mediaPlaylist;

    public HlsManifest(HlsMediaPlaylist mediaPlaylist) {
        this.mediaPlaylist = mediaPlaylist;
    }
}
