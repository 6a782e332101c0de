/*
 * Relays LiveData updates to ChaptersView handlers by a fixed index: 0 passes a List, while 1 and
 * every other index pass a Boolean.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

import java.util.List;

public final class n_2 implements Observer {
   public final int a;
   public final ChaptersView b;

   public n_2(ChaptersView view, int action) {
      this.a = action;
      this.b = view;
   }

   // Routes the observed value to the handler selected by a.
   @Override
   public final void onChanged(Object value) {
      int action = this.a;
      ChaptersView target = this.b;
      switch (action) {
         // The List arrives as a raw type, so its element type is not checked.
         case 0:
            ChaptersView.c(target, (List)value);
            return;
         case 1:
            ChaptersView.d(target, (Boolean)value);
            return;
         // Reached by any index other than 0 or 1.
         default:
            ChaptersView.e(target, (Boolean)value);
            return;
      }
   }
}
