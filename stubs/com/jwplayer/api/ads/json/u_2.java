// JW Player SDK stand-in (SDK not served): hands out the playlist item JSON helper.
package com.jwplayer.api.ads.json;

public final class u_2 {
    private u_2() {
    }

    public static t_2 providePlaylistItemJsonHelperInstance() {
        return new PlaylistItemJsonHelper();
    }
}
