/*
 * Handler that disconnects the controller carried as a message's object, running on the looper
 * passed to the constructor. If the manager still counts the controller as connected, its callback
 * is sent onDisconnected with 0 and the controller is then removed from the manager.
 */
package androidx.media3.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.google.common.base.Preconditions;

public final class w1_2 extends Handler {
  public final ConnectedControllersManager a;

  public w1_2(Looper looper, ConnectedControllersManager dispatcher) {
    super(looper);
    this.a = dispatcher;
  }

  @Override
  public void handleMessage(Message msg) {
    MediaSession.ControllerInfo controller = (MediaSession.ControllerInfo) msg.obj;
    ConnectedControllersManager dispatcher = this.a;
    // Controllers that are no longer connected are skipped.
    if (!dispatcher.isConnected(controller)) {
      return;
    }
    try {
      MediaSession.ControllerCb iController = controller.getControllerCb();
      // A connected controller without a callback makes checkNotNull throw NullPointerException,
      // which is not caught here, so the controller is then not removed.
      Preconditions.checkNotNull(iController);
      iController.onDisconnected(0);
    } catch (RemoteException e) {
      // Ignore.
    }
    // The controller is removed even after a RemoteException.
    dispatcher.removeController(controller);
  }
}
