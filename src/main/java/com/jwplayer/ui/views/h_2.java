/*
 * Relays LiveData updates to CastingMenuView handlers by a fixed index: 0 and 1 carry a Boolean,
 * any other index a List.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

import java.util.List;

public final class h_2 implements Observer {
   public final int a;
   public final CastingMenuView b;

   public h_2(CastingMenuView view, int action) {
      this.a = action;
      this.b = view;
   }

   // Routes the observed value to the handler selected by a.
   @Override
   public final void onChanged(Object value) {
      int action = this.a;
      CastingMenuView target = this.b;
      switch (action) {
         case 0:
            CastingMenuView.f(target, (Boolean)value);
            return;
         case 1:
            CastingMenuView.d(target, (Boolean)value);
            return;
         // Any index other than 0 or 1 expects a List value.
         default:
            CastingMenuView.c(target, (List)value);
            return;
      }
   }
}
