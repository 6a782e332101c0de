/*
 * Relays clicks to one of three static PlaylistView handlers, picked by the index fixed at
 * construction and given the clicked view.
 */
package com.jwplayer.ui.views;

import android.view.View;

public final class d0_2 implements View.OnClickListener {
   public final int a;
   public final PlaylistView b;

   public d0_2(PlaylistView view, int action) {
      this.a = action;
      this.b = view;
   }

   // Routes the click to the handler selected by a.
   @Override
   public final void onClick(View view) {
      int action = this.a;
      PlaylistView target = this.b;
      switch (action) {
         case 0:
            PlaylistView.h(target, view);
            return;
         case 1:
            PlaylistView.i(target, view);
            return;
         // Any index except 0 and 1 ends here.
         default:
            PlaylistView.f(target, view);
            return;
      }
   }
}
