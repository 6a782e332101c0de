package bottomnav;

import android.content.Context;

import com.videotron.clubillico.R;

import navigation.NavigationItemView;

import res.DimenResource;
import res.LayoutResource;

/**
 * Gives the base item view its bottom-navigation layout and default margin resources.
 */
public final class BottomNavigationItemStyle extends NavigationItemView {
   public BottomNavigationItemStyle(Context context) {
      super(context);
   }

   @Override
   @LayoutResource
   public int getItemLayoutResId() {
      return R.layout.design_bottom_navigation_item;
   }

   @Override
   @DimenResource
   public int getItemDefaultMarginResId() {
      return R.dimen.design_bottom_navigation_margin;
   }
}
