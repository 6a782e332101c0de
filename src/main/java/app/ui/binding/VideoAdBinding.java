package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device2.LayoutBinding;
import widget.PageIndicator;

public final class VideoAdBinding implements LayoutBinding {
    public final PageIndicator videoLayout;
    public final FrameLayout container;
    public final RecyclerLoadingBinding adBinding;
    public final ImageView adImage;

    /**
     * The ConstraintLayout root is unused. adBinding holds a nested binding, stored alongside the
     * page indicator, container and image.
     */
    public VideoAdBinding(ConstraintLayout constraintLayout, PageIndicator videoLayout, FrameLayout container, RecyclerLoadingBinding adBinding, ImageView adImage) {
        this.videoLayout = videoLayout;
        this.container = container;
        this.adBinding = adBinding;
        this.adImage = adImage;
    }
}
