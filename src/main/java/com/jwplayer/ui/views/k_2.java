/*
 * Relays clicks on CenterControlsView controls to one of twelve static handlers, picked by the
 * index fixed at construction. Each handler receives the view and the clicked child. Index 11 and
 * any index outside 0 to 10 go to the default branch.
 */
package com.jwplayer.ui.views;

import android.view.View;

public final class k_2 implements View.OnClickListener {
   /**
    * Fixed action index; one listener object is made for each control.
    */
   public final int a;
   public final CenterControlsView b;

   public k_2(CenterControlsView view, int action) {
      this.a = action;
      this.b = view;
   }

   // Routes the click to the handler selected by a.
   @Override
   public final void onClick(View view) {
      int action = this.a;
      CenterControlsView target = this.b;
      switch (action) {
         case 0:
            CenterControlsView.z(target, view);
            return;
         case 1:
            CenterControlsView.u(target, view);
            return;
         case 2:
            CenterControlsView.f(target, view);
            return;
         case 3:
            CenterControlsView.g(target, view);
            return;
         case 4:
            CenterControlsView.p(target, view);
            return;
         case 5:
            CenterControlsView.A(target, view);
            return;
         case 6:
            CenterControlsView.w(target, view);
            return;
         case 7:
            CenterControlsView.C(target, view);
            return;
         case 8:
            CenterControlsView.J(target, view);
            return;
         case 9:
            CenterControlsView.s(target, view);
            return;
         case 10:
            CenterControlsView.r(target, view);
            return;
         default:
            CenterControlsView.n(target, view);
            return;
      }
   }
}
