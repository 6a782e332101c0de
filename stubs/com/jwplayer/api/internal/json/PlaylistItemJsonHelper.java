// JW Player SDK stand-in (SDK not served): playlist item JSON conversion as the player factory sees it.
package com.jwplayer.api.internal.json;

import com.jwplayer.api.ads.json.JsonParser;

public interface PlaylistItemJsonHelper extends JsonParser {
}
