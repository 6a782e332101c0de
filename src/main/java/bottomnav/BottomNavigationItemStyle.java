/*
 * Supplies the layout and default-margin resources for a bottom navigation item view;
 * BottomNavigationMenuView's createNavigationBarItemView returns instances of this class.
 */
package bottomnav;

import android.content.Context;

import com.videotron.clubillico.R;

import com.google.android.material.navigation.NavigationBarItemView;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;

public final class BottomNavigationItemStyle extends NavigationBarItemView {
   public BottomNavigationItemStyle(Context context) {
      super(context);
   }

   @Override
   @LayoutRes
   public int getItemLayoutResId() {
      return R.layout.design_bottom_navigation_item;
   }

   @Override
   @DimenRes
   public int getItemDefaultMarginResId() {
      return R.dimen.design_bottom_navigation_margin;
   }
}
