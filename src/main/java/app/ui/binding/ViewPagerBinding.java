/*
 * Pairs a ConstraintLayout root with a ViewPager2 and a PageIndicator. The constructor parameter
 * viewpager is stored as viewPager, and wormDotsIndicator as pageIndicator.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import app.ui.indicator.PageIndicator;

public final class ViewPagerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ViewPager2 viewPager;
    public final PageIndicator pageIndicator;

    public ViewPagerBinding(ConstraintLayout rootView, ViewPager2 viewpager, PageIndicator wormDotsIndicator) {
        this.rootView = rootView;
        this.viewPager = viewpager;
        this.pageIndicator = wormDotsIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
