/*
 * Relays clicks to one of six static VastAdsView handlers, picked by the index fixed at
 * construction, each given the clicked view.
 */
package com.jwplayer.ui.views;

import android.view.View;

public final class h0_2 implements View.OnClickListener {
   /**
    * Final, so each listener object stays tied to one control's action.
    */
   public final int a;
   public final VastAdsView b;

   public h0_2(VastAdsView view, int action) {
      this.a = action;
      this.b = view;
   }

   // Routes the click to the handler selected by a.
   @Override
   public final void onClick(View view) {
      int action = this.a;
      VastAdsView target = this.b;
      switch (action) {
         case 0:
            VastAdsView.c(target, view);
            return;
         case 1:
            VastAdsView.a(target, view);
            return;
         case 2:
            VastAdsView.n(target, view);
            return;
         case 3:
            VastAdsView.i(target, view);
            return;
         case 4:
            VastAdsView.l(target, view);
            return;
         // Index 5 and any index outside 0 to 4 fall through to this handler.
         default:
            VastAdsView.f(target, view);
            return;
      }
   }
}
