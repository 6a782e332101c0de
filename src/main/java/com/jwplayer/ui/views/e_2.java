/*
 * Relays radio-group check changes to a submenu handler by a fixed index, casting the stored b_2
 * to the submenu type that branch needs.
 */
package com.jwplayer.ui.views;

import android.widget.RadioGroup;

public final class e_2 implements RadioGroup.OnCheckedChangeListener {
   public final int a;
   public final b_2 b;

   public e_2(b_2 group, int action) {
      this.a = action;
      this.b = group;
   }

   // Routes the checked change to the handler selected by a.
   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      int action = this.a;
      Object target = this.b;
      switch (action) {
         case 0:
            AudiotracksSubmenuView.b((AudiotracksSubmenuView)target, group, checkedId);
            return;
         case 1:
            AudiotracksSubmenuView.b((AudiotracksSubmenuView)target, group, checkedId);
            return;
         // Any index above 1 or below 0 needs the target to be a CaptionsSubmenuView.
         default:
            CaptionsSubmenuView.e((CaptionsSubmenuView)target, group, checkedId);
            return;
      }
   }
}
