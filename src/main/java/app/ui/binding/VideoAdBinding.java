/*
 * Binds a ConstraintLayout screen with a page indicator, a frame container, an image and a nested
 * binding, all passed in by the caller.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.indicator.PageIndicator;

public final class VideoAdBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PageIndicator videoLayout;
    public final FrameLayout container;
    /**
     * This field is a binding object rather than a view, so its views are reached through it and
     * not through this root.
     */
    public final RecyclerLoadingBinding adBinding;
    public final ImageView adImage;

    /**
     * The ConstraintLayout root is kept as rootView. adBinding holds a nested binding, stored alongside the
     * page indicator, container and image.
     */
    public VideoAdBinding(ConstraintLayout constraintLayout, PageIndicator videoLayout, FrameLayout container, RecyclerLoadingBinding adBinding, ImageView adImage) {
        // The root is the first argument; none of the views are looked up or checked here.
        this.rootView = constraintLayout;
        this.videoLayout = videoLayout;
        this.container = container;
        this.adBinding = adBinding;
        this.adImage = adImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
