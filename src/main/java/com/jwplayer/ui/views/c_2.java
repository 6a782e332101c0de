/*
 * Next-up card that inflates its own layout and shows a title, a countdown text and a ring whose
 * progress a ValueAnimator drives up to 100. a(int, int) replaces any running countdown and starts
 * a new one. b() stops it, hides the countdown text and zeroes the ring.
 */
package com.jwplayer.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.videotron.clubillico.R;

public class c_2 extends ConstraintLayout {
   // countdown animator
   protected ValueAnimator d;
   // countdown text
   protected TextView a;
   /**
    * Ring fed by the countdown animator's values, which end at 100.
    */
   protected CircularProgressIndicator c;
   // title text
   protected TextView b;

   public c_2(Context context) {
      this(context, (AttributeSet)null);
   }

   /**
    * Copies each animated frame value onto the ring.
    */
   private void a(ValueAnimator animator) {
      int progress = (Integer)animator.getAnimatedValue();
      this.c.setProgress(progress);
   }

   /**
    * Runs from the three-argument constructor, so the text and ring fields are bound before any
    * setter runs.
    */
   public void a() {
      View.inflate(this.getContext(), R.layout.components_playlist_next_up_card_view, this);
      this.a = (TextView)this.findViewById(R.id.playlist_nextup_card_countdown_txt);
      this.b = (TextView)this.findViewById(R.id.playlist_nextup_card_title_txt);
      this.c = (CircularProgressIndicator)this.findViewById(R.id.playlist_nextup_card_progress);
   }

   public c_2(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public c_2(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.a();
   }

   public final void a(int total, int remaining) {
      ValueAnimator animator = this.d;
      if (animator != null) {
         animator.cancel();
         // 8 is View.GONE; the old countdown is hidden and the ring reset before restarting.
         this.setNextUpVisibility(8);
         this.c.setProgress(0);
      }

      // Starts at the share already elapsed: total 10 and remaining 4 give 100 - 40 = 60,
      // animating to 100 over 4000 ms. total must not be 0, because the integer division would
      // throw.
      this.d = ValueAnimator.ofInt(100 - remaining * 100 / total, 100);
      this.d.setDuration((long)(remaining * 1000));
      this.d.start();
      this.d.addUpdateListener((updated) -> {
         this.a(updated);
      });
      this.setNextUpVisibility(0);
   }

   public final void b() {
      ValueAnimator animator = this.d;
      if (animator != null) {
         animator.cancel();
         this.setNextUpVisibility(8);
         this.c.setProgress(0);
      }

   }

   public void setNextUpText(String text) {
      this.a.setText(text);
   }

   public void setNextUpVisibility(int visibility) {
      this.a.setVisibility(visibility);
   }

   public void setTitle(String title) {
      TextView titleView = this.b;
      String text = title;
      if (title == null) {
         text = "";
      }

      titleView.setText(text);
   }
}
