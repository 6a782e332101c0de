/*
 * Relays LiveData updates into one of three view setters, chosen by the action index fixed at
 * construction. The target is held as a ConstraintLayout and cast in each branch.
 */
package com.jwplayer.ui.views;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

public final class b0_2 implements Observer {
   public final int a;
   public final ConstraintLayout b;

   public b0_2(ConstraintLayout layout, int action) {
      this.a = action;
      this.b = layout;
   }

   // Routes the observed value to the handler selected by a.
   @Override
   public final void onChanged(Object value) {
      int action = this.a;
      ConstraintLayout target = this.b;
      switch (action) {
         case 0:
            ((PlaylistFullscreenNextUpView)target).setTitle((String)value);
            return;
         case 1:
            ((PlaylistFullscreenNextUpView)target).setNextUpText((String)value);
            return;
         // Every index other than 0 or 1 lands here, so the value must be a Boolean.
         default:
            SideSeekView.c((SideSeekView)target, (Boolean)value);
            return;
      }
   }
}
