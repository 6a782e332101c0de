/*
 * Shares one click-listener class across four view types: the index set at construction chooses
 * both the class the stored ConstraintLayout is cast to and the static handler that is called.
 */
package com.jwplayer.ui.views;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class j_2 implements View.OnClickListener {
   public final int a;
   public final ConstraintLayout b;

   public j_2(ConstraintLayout layout, int action) {
      this.a = action;
      this.b = layout;
   }

   // Routes the click to the handler selected by a.
   @Override
   public final void onClick(View view) {
      int action = this.a;
      ConstraintLayout target = this.b;
      switch (action) {
         case 0:
            CastingMenuView.e((CastingMenuView)target, view);
            return;
         case 1:
            ChaptersView.f((ChaptersView)target, view);
            return;
         case 2:
            ControlsContainerView.e((ControlsContainerView)target, view);
            return;
         // Index 3 and any other index outside 0 to 2 treat the target as a LogoView.
         default:
            LogoView.d((LogoView)target, view);
            return;
      }
   }
}
