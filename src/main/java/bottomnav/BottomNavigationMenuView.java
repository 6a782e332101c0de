/*
 * Lays out bottom navigation item views in one row, creating each one as a
 * BottomNavigationItemStyle. onMeasure first fills itemWidths with one width per child. Those
 * widths are either equal shares or, in shifting mode with horizontal translation enabled, a wider
 * slot for the selected item. It then measures each visible child at exactly that width and at the
 * fixed itemHeight. onLayout places children edge to edge using those measured widths, so it
 * relies on a measure pass having run first.
 */
package bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import com.videotron.clubillico.R;


import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

public final class BottomNavigationMenuView extends NavigationBarMenuView {
   /**
    * Pixel sizes read once from dimension resources. The active pair bounds the selected item in
    * shifting mode, and activeMaxItemWidth also caps each share in equal mode.
    */
   public final int activeMaxItemWidth;
   public final int activeMinItemWidth;
   public final int itemHeight;
   /**
    * Scratch widths indexed by child position, rewritten on every measure pass; gone children get
    * 0. There are five slots.
    */
   public final int[] itemWidths;
   public final int maxItemWidth;
   public final int minItemWidth;
   /**
    * Matters only in shifting mode; when false, items are sized equally even if labels shift.
    */
   public boolean itemHorizontalTranslationEnabled;

   public BottomNavigationMenuView(Context context) {
      super(context);
      // The view wraps its content in both directions and is centred in its FrameLayout parent
      // (gravity 17 is CENTER).
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
      layoutParams.gravity = 17;
      setLayoutParams(layoutParams);
      Resources resources = getResources();
      this.maxItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
      this.minItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
      this.activeMaxItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
      this.activeMinItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
      this.itemHeight = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height);
      this.itemWidths = new int[5];
   }

   @Override
   protected NavigationBarItemView createNavigationBarItemView(Context context) {
      return new BottomNavigationItemStyle(context);
   }

   public void setItemHorizontalTranslationEnabled(boolean enabled) {
      this.itemHorizontalTranslationEnabled = enabled;
   }

   @Override // android.view.View
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      boolean isRtl;
      int childCount = getChildCount();
      int width = right - left;
      int height = bottom - top;
      int usedWidth = 0;
      for (int i = 0; i < childCount; i++) {
         View childAt = getChildAt(i);
         // Visibility 8 is GONE, and a gone child takes no space.
         if (childAt.getVisibility() != 8) {
            // Layout direction 1 is RTL; children are then placed from the right edge leftward.
            isRtl = getLayoutDirection() == 1;
            if (isRtl) {
               childAt.layout((width - usedWidth) - childAt.getMeasuredWidth(), 0, width - usedWidth, height);
            } else {
               childAt.layout(usedWidth, 0, childAt.getMeasuredWidth() + usedWidth, height);
            }
            // Advancing by the measured width from onMeasure makes the children abut with no gaps.
            usedWidth += childAt.getMeasuredWidth();
         }
      }
   }

   @Override // android.view.View
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      MenuBuilder menu = getMenu();
      int size = View.MeasureSpec.getSize(widthMeasureSpec);
      int itemCount = menu.getVisibleItems().size();
      int childCount = getChildCount();
      // Every child gets exactly itemHeight; 1073741824 is MeasureSpec.EXACTLY.
      int heightSpec = View.MeasureSpec.makeMeasureSpec(this.itemHeight, 1073741824);
      // Label mode -1 (auto) shifts only when more than three items are visible; otherwise only
      // mode 0 (selected) shifts.
      boolean shifting = getLabelVisibilityMode() == -1 ? itemCount > 3 : getLabelVisibilityMode() == 0;
      int maxActiveWidth = this.activeMaxItemWidth;
      int minActiveWidth = this.activeMinItemWidth;
      if (!shifting || !this.itemHorizontalTranslationEnabled) {
         // Equal split, guarded against zero items. Example: size 1000, 3 items and a cap of 400
         // give 333 each, with extra 1, so the first visible child gets 334.
         int itemWidth = Math.min(size / (itemCount == 0 ? 1 : itemCount), maxActiveWidth);
         int totalWidth = itemWidth * itemCount;
         int extra = size - totalWidth;
         for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).getVisibility() != 8) {
               this.itemWidths[i] = itemWidth;
               if (extra > 0) {
                  int[] widths = this.itemWidths;
                  widths[i] = widths[i] + 1;
                  extra--;
               }
            } else {
               this.itemWidths[i] = 0;
            }
         }
      } else {
         // The selected child is measured at most maxActiveWidth (Integer.MIN_VALUE is AT_MOST) to
         // learn its natural width, which can raise the active minimum.
         View childAt = getChildAt(getSelectedItemPosition());
         if (childAt.getVisibility() != 8) {
            childAt.measure(View.MeasureSpec.makeMeasureSpec(maxActiveWidth, Integer.MIN_VALUE), heightSpec);
            minActiveWidth = Math.max(minActiveWidth, childAt.getMeasuredWidth());
         }

         int activeCount = childAt.getVisibility() != 8 ? 1 : 0;
         // Example: size 1000, 4 items, minItemWidth 100, and a selected child measuring 200
         // within an active range of 150 to 300 give min(700, 200) = 200.
         int activeWidth = Math.min(size - (this.minItemWidth * (itemCount - activeCount)), Math.min(minActiveWidth, maxActiveWidth));
         int remaining = size - activeWidth;
         // Continuing the example: 800 remains, 800 / 3 = 266, capped by a maxItemWidth of 250
         // gives 250, and extra = 800 - 750 = 50, added one pixel per visible child in order.
         int inactiveWidth = Math.min(remaining / ((itemCount - activeCount) != 0 ? itemCount - activeCount : 1), this.maxItemWidth);
         int extra = remaining - ((itemCount - activeCount) * inactiveWidth);
         for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).getVisibility() != 8) {
               this.itemWidths[i] = i == getSelectedItemPosition() ? activeWidth : inactiveWidth;
               if (extra > 0) {
                  int[] widths = this.itemWidths;
                  widths[i] = widths[i] + 1;
                  extra--;
               }
            } else {
               this.itemWidths[i] = 0;
            }
         }
      }

      int totalWidth = 0;
      for (int i = 0; i < childCount; i++) {
         View child = getChildAt(i);
         if (child.getVisibility() != 8) {
            child.measure(View.MeasureSpec.makeMeasureSpec(this.itemWidths[i], 1073741824), heightSpec);
            // The measured width is written back into the layout params so the child keeps that
            // width.
            child.getLayoutParams().width = child.getMeasuredWidth();
            totalWidth += child.getMeasuredWidth();
         }
      }

      // The view's own width is the sum of the children's widths rather than the offered size; its
      // height is exactly itemHeight.
      setMeasuredDimension(View.resolveSizeAndState(totalWidth, View.MeasureSpec.makeMeasureSpec(totalWidth, 1073741824), 0), View.resolveSizeAndState(this.itemHeight, heightSpec, 0));
   }
}
