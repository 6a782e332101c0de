/*
 * Relays LiveData updates to one of thirteen static VastAdsView handlers, picked by the index set
 * at construction. Each branch casts the value to what its handler takes: String for 3, 7, 8 and
 * 11, Double for 9 and 10, and Boolean for the rest, including the default.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

public final class g0_2 implements Observer {
   public final int a;
   public final VastAdsView b;

   public g0_2(VastAdsView view, int action) {
      this.a = action;
      this.b = view;
   }

   // Routes the observed value to the handler selected by a.
   @Override
   public final void onChanged(Object value) {
      int action = this.a;
      VastAdsView target = this.b;
      switch (action) {
         case 0:
            VastAdsView.o(target, (Boolean)value);
            return;
         case 1:
            VastAdsView.g(target, (Boolean)value);
            return;
         case 2:
            VastAdsView.q(target, (Boolean)value);
            return;
         case 3:
            VastAdsView.j(target, (String)value);
            return;
         case 4:
            VastAdsView.k(target, (Boolean)value);
            return;
         case 5:
            VastAdsView.b(target, (Boolean)value);
            return;
         case 6:
            VastAdsView.r(target, (Boolean)value);
            return;
         case 7:
            VastAdsView.p(target, (String)value);
            return;
         case 8:
            VastAdsView.d(target, (String)value);
            return;
         // Double payloads; an Integer value would fail this cast rather than widen.
         case 9:
            VastAdsView.s(target, (Double)value);
            return;
         case 10:
            VastAdsView.e(target, (Double)value);
            return;
         case 11:
            VastAdsView.h(target, (String)value);
            return;
         // Index 12 and any index beyond 11 or below 0 land here.
         default:
            VastAdsView.m(target, (Boolean)value);
            return;
      }
   }
}
