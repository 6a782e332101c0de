/*
 * Relays LiveData updates to AudiotracksSubmenuView handlers chosen by a fixed index: 0 and 1 pass
 * a Boolean, 2 a List, and any other index an AudioTrack.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.media.audio.AudioTrack;

import java.util.List;

public final class f_2 implements Observer {
   public final int a;
   public final AudiotracksSubmenuView b;

   public f_2(AudiotracksSubmenuView view, int action) {
      this.a = action;
      this.b = view;
   }

   // Routes the observed value to the handler selected by a.
   @Override
   public final void onChanged(Object value) {
      int action = this.a;
      AudiotracksSubmenuView target = this.b;
      switch (action) {
         case 0:
            AudiotracksSubmenuView.g(target, (Boolean)value);
            return;
         case 1:
            AudiotracksSubmenuView.f(target, (Boolean)value);
            return;
         case 2:
            AudiotracksSubmenuView.e(target, (List)value);
            return;
         // Reached by every index outside 0 to 2, so the value must then be an AudioTrack or null.
         default:
            AudiotracksSubmenuView.h(target, (AudioTrack)value);
            return;
      }
   }
}
