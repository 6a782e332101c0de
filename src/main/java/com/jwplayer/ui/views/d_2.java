/*
 * Plain container that only inflates its fixed layout into itself.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.videotron.clubillico.R;

public final class d_2 extends ConstraintLayout {
   public d_2(Context context) {
      this(context, (AttributeSet)null);
   }

   /**
    * Private, so only the one-argument constructor builds it, with no attributes and no default
    * style.
    */
   private d_2(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      View.inflate(context, R.layout.components_playlist_more_videos_view, this);
   }
}
