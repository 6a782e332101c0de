/*
 * Shows the name of the device currently being cast to, with one control that disconnects through
 * the model and dismisses, and one that cancels. onCreate reads the model to build the content,
 * and the reference is cleared when the window detaches.
 */
package com.jwplayer.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.videotron.clubillico.R;

import androidx.annotation.NonNull;

public final class a_2 extends Dialog {
   private com.jwplayer.ui.c.f_2 a;

   /**
    * Static bridge so the i0_2 listener can reach the private cancel handler.
    */
   public static void a(a_2 dialog, View view) {
      dialog.a(view);
   }

   public static void b(a_2 dialog, View view) {
      dialog.b(view);
   }

   /**
    * cancel() runs any cancel listener before dismissing.
    */
   private void a(View view) {
      this.cancel();
   }

   /**
    * Disconnects first, then closes through dismiss(), which skips the cancel listener.
    */
   private void b(View view) {
      this.a.x.disconnect();
      this.dismiss();
   }

   public a_2(@NonNull Context context, com.jwplayer.ui.c.f_2 model) {
      super(context);
      this.a = model;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.components_cast_disconnect_dialog);
      this.findViewById(R.id.cast_dialog_disconnect_tv).setOnClickListener(new i0_2(this, 0));
      this.findViewById(R.id.cast_dialog_cancel_tv).setOnClickListener(new i0_2(this, 1));
      TextView playingOnView = (TextView)this.findViewById(R.id.cast_dialog_playing_on_tv);
      String deviceName = this.getContext().getResources().getString(R.string.jwplayer_cast_default_device_name);
      String playingOnFormat = this.getContext().getResources().getString(R.string.jwplayer_cast_playing_on);
      // A null LiveData value leaves the default name from resources in place.
      String castDeviceName = (String)this.a.x.getCurrentlyCastingDeviceName().getValue();
      if (castDeviceName != null) {
         deviceName = castDeviceName;
      }

      playingOnView.setText(String.format(playingOnFormat, deviceName));
      Window window = this.getWindow();
      if (window != null) {
         // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
         window.setBackgroundDrawable(new ColorDrawable(0));
      }
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.a = null;
   }
}
