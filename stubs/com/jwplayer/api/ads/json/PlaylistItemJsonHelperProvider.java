// JW Player SDK stand-in (SDK not served): hands out the playlist item JSON helper.
package com.jwplayer.api.ads.json;

public final class PlaylistItemJsonHelperProvider {
    private PlaylistItemJsonHelperProvider() {
    }

    public static PlaylistItemJsonHelper providePlaylistItemJsonHelperInstance() {
        return new PlaylistItemJsonHelper();
    }
}
