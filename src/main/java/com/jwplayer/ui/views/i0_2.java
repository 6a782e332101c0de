/*
 * Click listener for the a_2 dialog's two controls, holding the dialog and a fixed action index
 * and forwarding to the dialog's static bridges.
 */
package com.jwplayer.ui.views;

import android.view.View;

public final class i0_2 implements View.OnClickListener {
   public final int a;
   public final a_2 b;

   public i0_2(a_2 dialog, int action) {
      this.a = action;
      this.b = dialog;
   }

   // Action 0 disconnects the cast session, any other cancels the dialog.
   @Override
   public final void onClick(View view) {
      int action = this.a;
      a_2 target = this.b;
      switch (action) {
         case 0:
            a_2.b(target, view);
            return;
         default:
            a_2.a(target, view);
            return;
      }
   }
}
