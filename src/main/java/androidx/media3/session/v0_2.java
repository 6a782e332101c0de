package androidx.media3.session;

import android.content.Context;

import androidx.annotation.DoNotInline;

/** Checks for the leanback (TV) system feature. */
public abstract class v0_2 {

  @DoNotInline
  public static boolean a(Context context) {
    // True only on devices that report the leanback feature.
    return context.getPackageManager().hasSystemFeature("android.software.leanback");
  }
}
