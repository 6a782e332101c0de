/*
 * Holds typed references to the instant story screen's views under a ConstraintLayout root: close
 * button, action button, progress views, pager, logo, follow button, two tab indicators, two
 * half-width views and a nested error-layout binding. Nothing is looked up here; the constructor
 * stores each argument into the public final field of the same name, and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sydarix.qub.toolbox.feed.FollowButtonLayout;

/**
 * Views of fragment_instant_story.xml, bound by id.
 */
public final class FragmentInstantStoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView closeButton;

  public final ConstraintLayout instantStoryLayout;

  public final Button telneVexItemActionButton;

  public final ProgressBar telneVexProgressBarLayout;

  public final ViewPager2 telneVexViewPager;

  public final ImageView logo;

  /**
   * A nested binding; its views and its root, through getRoot, are reached through this field.
   */
  public final PageErrorLayoutBinding pageErrorLayout;

  public final FrameLayout progressBarContainer;

  public final FollowButtonLayout quickFollowFeedButton;

  /**
   * Two TabLayout fields of the same type sit side by side, one dark and one plain.
   */
  public final TabLayout viewPagerDarkIndicator;

  public final TabLayout viewPagerIndicator;

  public final View viewPagerLeftHalf;

  public final View viewPagerRightHalf;

  /**
   * With fourteen positional parameters, swapping two of the same type, such as the two TabLayouts
   * or the two half views, still compiles and silently binds the wrong view.
   */
  public FragmentInstantStoryBinding(ConstraintLayout rootView,
      ImageView closeButton,
      ConstraintLayout instantStoryLayout,
      Button telneVexItemActionButton,
      ProgressBar telneVexProgressBarLayout,
      ViewPager2 telneVexViewPager,
      ImageView logo,
      PageErrorLayoutBinding pageErrorLayout,
      FrameLayout progressBarContainer,
      FollowButtonLayout quickFollowFeedButton,
      TabLayout viewPagerDarkIndicator,
      TabLayout viewPagerIndicator,
      View viewPagerLeftHalf,
      View viewPagerRightHalf) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.instantStoryLayout = instantStoryLayout;
    this.telneVexItemActionButton = telneVexItemActionButton;
    this.telneVexProgressBarLayout = telneVexProgressBarLayout;
    this.telneVexViewPager = telneVexViewPager;
    this.logo = logo;
    this.pageErrorLayout = pageErrorLayout;
    this.progressBarContainer = progressBarContainer;
    this.quickFollowFeedButton = quickFollowFeedButton;
    this.viewPagerDarkIndicator = viewPagerDarkIndicator;
    this.viewPagerIndicator = viewPagerIndicator;
    this.viewPagerLeftHalf = viewPagerLeftHalf;
    this.viewPagerRightHalf = viewPagerRightHalf;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
