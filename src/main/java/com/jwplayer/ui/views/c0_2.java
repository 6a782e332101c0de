package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Observer for PlaylistView; a chooses the handler and the cast of the value. Codes 0–2 and 5–7
 * expect a Boolean, 3 and the default a List, and 4 an Integer.
 */
public final class c0_2 implements Observer {
   public final int a;
   public final PlaylistView b;

   public c0_2(PlaylistView view, int action) {
      this.a = action;
      this.b = view;
   }

   // Routes the observed value to the handler selected by a.
   @Override
   public final void onChanged(Object value) {
      int action = this.a;
      PlaylistView target = this.b;
      switch (action) {
         case 0:
            PlaylistView.g(target, (Boolean)value);
            return;
         case 1:
            PlaylistView.d(target, (Boolean)value);
            return;
         case 2:
            PlaylistView.e(target, (Boolean)value);
            return;
         case 3:
            PlaylistView.k(target, (List)value);
            return;
         case 4:
            PlaylistView.c(target, (Integer)value);
            return;
         case 5:
            PlaylistView.m(target, (Boolean)value);
            return;
         case 6:
            PlaylistView.l(target, (Boolean)value);
            return;
         case 7:
            PlaylistView.o(target, (Boolean)value);
            return;
         default:
            PlaylistView.n(target, (List)value);
            return;
      }
   }
}
