// Stand-in for the Google IMA SDK's StreamDisplayContainer: the player and views of a stream with stitched ads.
package com.google.ads.interactivemedia.v3.api;

import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

public interface StreamDisplayContainer {
    void setVideoStreamPlayer(VideoStreamPlayer player);

    VideoStreamPlayer getVideoStreamPlayer();

    void setAdContainer(ViewGroup container);

    void registerVideoControlsOverlay(View overlay);
}
