/*
 * Adapts a check change on the quality radio group into a call on QualitySubmenuView.b, passing
 * the view, the group and the checked id.
 */
package com.jwplayer.ui.views;

import android.widget.RadioGroup;

public final class f0_2 implements RadioGroup.OnCheckedChangeListener {
   public final int a;
   public final QualitySubmenuView b;

   public f0_2(QualitySubmenuView view, int action) {
      this.a = action;
      this.b = view;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      int action = this.a;
      QualitySubmenuView.b(this.b, group, checkedId);
   }
}
