package androidx.media3.session;

import android.os.Handler;
import android.os.Looper;

public final class w0_2 extends Handler {
  /**
   * Stays null until assigned after construction.
   */
  public n2_2 a;

  public w0_2(i1_2 instance, Looper applicationLooper) {
    // Messages are handled on the application looper.
    super(applicationLooper);
    this.b = instance;
  }

  public final i1_2 b;
}
