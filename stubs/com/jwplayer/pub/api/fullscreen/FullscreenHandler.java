// JW Player SDK stand-in (SDK not served): the app hook that lays the player out for fullscreen.
package com.jwplayer.pub.api.fullscreen;

import android.view.ViewGroup;

public interface FullscreenHandler {
    void onFullscreenRequested();

    void onFullscreenExitRequested();

    void updateLayoutParams(ViewGroup.LayoutParams layoutParams);

    void setUseFullscreenLayoutFlags(boolean useFullscreenLayoutFlags);

    void onAllowRotationChanged(boolean allowRotation);

    void onAllowFullscreenPortraitChanged(boolean allowFullscreenPortrait);
}
