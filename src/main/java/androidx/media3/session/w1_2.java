package androidx.media3.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import checks.Preconditions;

public final class w1_2 extends Handler {
  public final com.google.firebase.messaging.a0_2 a;

  public w1_2(Looper looper, com.google.firebase.messaging.a0_2 dispatcher) {
    super(looper);
    this.a = dispatcher;
  }

  @Override
  public void handleMessage(Message msg) {
    // msg.obj must be a k0_2.
    k0_2 controller = (k0_2) msg.obj;
    com.google.firebase.messaging.a0_2 dispatcher = this.a;
    // Controllers that A rejects are skipped.
    if (!dispatcher.A(controller)) {
      return;
    }
    try {
      j0_2 iController = controller.d;
      // A null controller.d fails here with an exception that is not caught.
      Preconditions.checkNotNull(iController);
      iController.F();
    } catch (RemoteException e) {
      // Ignore.
    }
    // E runs even after a RemoteException.
    dispatcher.E(controller);
  }
}
