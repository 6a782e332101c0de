/*
 * Relays LiveData updates to QualitySubmenuView handlers by a fixed index: 0 and 1 take a Boolean,
 * 2 a List, and any other index a QualityLevel.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import java.util.List;

public final class e0_2 implements Observer {
   public final int a;
   public final QualitySubmenuView b;

   public e0_2(QualitySubmenuView view, int action) {
      this.a = action;
      this.b = view;
   }

   // Routes the observed value to the handler selected by a.
   @Override
   public final void onChanged(Object value) {
      int action = this.a;
      QualitySubmenuView target = this.b;
      switch (action) {
         case 0:
            QualitySubmenuView.h(target, (Boolean)value);
            return;
         case 1:
            QualitySubmenuView.f(target, (Boolean)value);
            return;
         case 2:
            QualitySubmenuView.e(target, (List)value);
            return;
         // Default branch; a non-null value of another type throws ClassCastException here.
         default:
            QualitySubmenuView.g(target, (QualityLevel)value);
            return;
      }
   }
}
