// JW Player SDK stand-in (SDK not served): view of the "more videos" tile of the playlist; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jwplayer.ui.UiComponent;

public class PlaylistMoreVideosView extends FrameLayout implements UiComponent {
    public PlaylistMoreVideosView(Context context) {
        super(context);
    }

    public PlaylistMoreVideosView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
