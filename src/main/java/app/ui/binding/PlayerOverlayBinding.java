package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

import androidx.viewbinding.ViewBinding;

public final class PlayerOverlayBinding implements ViewBinding {
    public final View rootView;
    public final ImageView imageView;
    public final View overlayView;
    public final LinearLayout controlsLayout;
    public final ImageView closeImage;

    /**
     * The Brightcove video view passed first is not stored; its parent is the root. The four views
     * after it are kept.
     */
    public PlayerOverlayBinding(BrightcoveExoPlayerVideoView videoView, ImageView imageView, View overlayView, LinearLayout controlsLayout, ImageView closeImage) {
        this.rootView = (View) videoView.getParent();
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.controlsLayout = controlsLayout;
        this.closeImage = closeImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
