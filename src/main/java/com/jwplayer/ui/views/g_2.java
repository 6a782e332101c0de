/*
 * Relays LiveData updates to CaptionsSubmenuView handlers by a fixed index: 0 and 1 take a
 * Boolean, 2 a List, and any other index a Caption.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.media.captions.Caption;

import java.util.List;

public final class g_2 implements Observer {
   public final int a;
   public final CaptionsSubmenuView b;

   public g_2(CaptionsSubmenuView view, int action) {
      this.a = action;
      this.b = view;
   }

   // Routes the observed value to the handler selected by a.
   @Override
   public final void onChanged(Object value) {
      int action = this.a;
      CaptionsSubmenuView target = this.b;
      switch (action) {
         case 0:
            CaptionsSubmenuView.h(target, (Boolean)value);
            return;
         case 1:
            CaptionsSubmenuView.f(target, (Boolean)value);
            return;
         case 2:
            // The raw List is passed on as is; its element type is not checked here.
            CaptionsSubmenuView.b(target, (List)value);
            return;
         // Every index outside 0 to 2 reaches this branch.
         default:
            CaptionsSubmenuView.g(target, (Caption)value);
            return;
      }
   }
}
