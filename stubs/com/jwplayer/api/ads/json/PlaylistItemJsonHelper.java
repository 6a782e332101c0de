// JW Player SDK stand-in (SDK not served): the playlist item JSON helper under its public name.
package com.jwplayer.api.ads.json;

public class PlaylistItemJsonHelper extends t_2 implements com.jwplayer.api.internal.json.PlaylistItemJsonHelper {
}
