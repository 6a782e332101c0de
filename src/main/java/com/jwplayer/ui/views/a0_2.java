/*
 * Adapts a radio-group check change into a call on PlaybackRatesSubmenuView.g, passing along the
 * bound view, the group and the newly checked button id.
 */
package com.jwplayer.ui.views;

import android.widget.RadioGroup;

public final class a0_2 implements RadioGroup.OnCheckedChangeListener {
   public final int a;
   public final PlaybackRatesSubmenuView b;

   public a0_2(PlaybackRatesSubmenuView view, int action) {
      this.a = action;
      this.b = view;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      int action = this.a;
      PlaybackRatesSubmenuView.g(this.b, group, checkedId);
   }
}
