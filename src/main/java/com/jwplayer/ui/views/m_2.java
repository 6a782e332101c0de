/*
 * Relays LiveData updates to one of twenty static CenterControlsView handlers, picked by the index
 * fixed at construction. Each branch casts the value before the call: String for 3, 6 and 8,
 * com.jwplayer.ui.b.a_2 for 2, and Boolean for every other index, including the default.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

public final class m_2 implements Observer {
   public final int a;
   public final CenterControlsView b;

   public m_2(CenterControlsView view, int action) {
      this.a = action;
      this.b = view;
   }

   // Routes the observed value to the handler selected by a.
   @Override
   public final void onChanged(Object value) {
      // The index is read on each update but never changes, since a is final.
      int action = this.a;
      CenterControlsView target = this.b;
      switch (action) {
         case 0:
            // Boolean values arrive boxed; a null passes the cast unchanged to the handler.
            CenterControlsView.B(target, (Boolean)value);
            return;
         case 1:
            CenterControlsView.E(target, (Boolean)value);
            return;
         case 2:
            // The value must be of the a_2 type from com.jwplayer.ui.b; a non-null value of
            // another type throws ClassCastException.
            CenterControlsView.d(target, (com.jwplayer.ui.b.a_2)value);
            return;
         case 3:
            CenterControlsView.D(target, (String)value);
            return;
         case 4:
            CenterControlsView.l(target, (Boolean)value);
            return;
         case 5:
            CenterControlsView.c(target, (Boolean)value);
            return;
         case 6:
            CenterControlsView.q(target, (String)value);
            return;
         case 7:
            CenterControlsView.i(target, (Boolean)value);
            return;
         case 8:
            CenterControlsView.m(target, (String)value);
            return;
         case 9:
            CenterControlsView.y(target, (Boolean)value);
            return;
         case 10:
            CenterControlsView.F(target, (Boolean)value);
            return;
         case 11:
            CenterControlsView.t(target, (Boolean)value);
            return;
         case 12:
            CenterControlsView.o(target, (Boolean)value);
            return;
         case 13:
            CenterControlsView.e(target, (Boolean)value);
            return;
         case 14:
            CenterControlsView.v(target, (Boolean)value);
            return;
         case 15:
            CenterControlsView.I(target, (Boolean)value);
            return;
         case 16:
            CenterControlsView.G(target, (Boolean)value);
            return;
         case 17:
            CenterControlsView.k(target, (Boolean)value);
            return;
         case 18:
            CenterControlsView.H(target, (Boolean)value);
            return;
         // Index 19 and any index beyond 18 or below 0 land here.
         default:
            CenterControlsView.x(target, (Boolean)value);
            return;
      }
   }
}
