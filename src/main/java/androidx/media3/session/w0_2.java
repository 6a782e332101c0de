/*
 * Handler bound to the given application looper that keeps a MediaSessionImpl in b and an
 * assignable Runnable in a.
 */
package androidx.media3.session;

import android.os.Handler;
import android.os.Looper;

public final class w0_2 extends Handler {
  public Runnable a;

  public w0_2(MediaSessionImpl instance, Looper applicationLooper) {
    super(applicationLooper);
    this.b = instance;
  }

  public final MediaSessionImpl b;
}
