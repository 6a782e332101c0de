package androidx.media3.session;

import helpers.Logger2;

/** Applies a resumption result to the session player and optionally finishes the interaction. */
public final class t0_2 implements Runnable {
  public final u0_2 a;
  public final m0_2 b;
  public final boolean c;
  public final k0_2 d;
  public final androidx.media3.common.y2_2 e;

  public t0_2(
      u0_2 callbackHolder,
      m0_2 result,
      boolean notifyOnSuccess,
      k0_2 controllerInfo,
      androidx.media3.common.y2_2 sessionCallback) {
    this.a = callbackHolder;
    this.b = result;
    this.c = notifyOnSuccess;
    this.d = controllerInfo;
    this.e = sessionCallback;
  }

  @Override
  public void run() {
    // The result is applied and Util.handlePlayButtonAction runs before any finishing call, so n always sees the
    // updated player.
    i1_2 session = (i1_2) a.d;
    Logger2.applyMediaItems(session.s, b);
    androidx.media3.common.util.Util.handlePlayButtonAction(session.s);
    // The interaction is finished only when c was requested.
    if (c) {
      session.n(d, e);
    }
  }
}
