// Stand-in for media3-exoplayer-hls's HlsMediaPlaylist: a media playlist; one with an end tag is not live.
package androidx.media3.exoplayer.hls.playlist;

import androidx.media3.common.util.UnstableApi;

@UnstableApi
public final class HlsMediaPlaylist {
    public final boolean hasEndTag;

    public HlsMediaPlaylist(boolean hasEndTag) {
        this.hasEndTag = hasEndTag;
    }
}
