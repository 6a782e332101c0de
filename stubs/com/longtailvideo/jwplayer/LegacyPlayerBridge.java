// JW Player SDK stand-in (SDK not served): keeps the external metadata the app sets on a player.
package com.longtailvideo.jwplayer;

import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.ExternalMetadata;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LegacyPlayerBridge {
    public final Set<VideoPlayerEvents.OnExternalMetadataListener> externalMetadataListeners = new CopyOnWriteArraySet<>();
    /** The app's external metadata, each with the id the player gave it. */
    public final Map<ExternalMetadata, Integer> externalMetadata = new LinkedHashMap<>();

    public void setExternalMetadata(List<ExternalMetadata> data) {
        externalMetadata.clear();
        if (data != null) {
            for (ExternalMetadata item : data) {
                externalMetadata.put(item, item.getId());
            }
        }
    }
}
