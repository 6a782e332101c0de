package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

import app.device2.LayoutBinding;

public final class PlayerOverlayBinding implements LayoutBinding {
    public final ImageView imageView;
    public final View overlayView;
    public final LinearLayout controlsLayout;
    public final ImageView closeImage;

    /**
     * The Brightcove video view passed first is accepted but not stored. Only the four views after
     * it are kept.
     */
    public PlayerOverlayBinding(BrightcoveExoPlayerVideoView videoView, ImageView imageView, View overlayView, LinearLayout controlsLayout, ImageView closeImage) {
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.controlsLayout = controlsLayout;
        this.closeImage = closeImage;
    }
}
