// Stand-in for the Brightcove player SDK's VideoListener: the answer to a catalog request for one video.
package com.brightcove.player.edge;

import android.util.Log;

import com.brightcove.player.model.Video;

import java.util.List;

public abstract class VideoListener {
    public VideoListener() {
    }

    public abstract void onVideo(Video video);

    public void onError(List<CatalogError> errors) {
        Log.e("VideoListener", "Catalog request failed: " + errors);
    }
}
