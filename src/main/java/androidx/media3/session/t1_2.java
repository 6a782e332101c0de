/*
 * Runnable that screens one incoming legacy command before passing the resolved controller to a
 * callback. It stops silently when stub.f.h() is true, and logs and stops when the session player
 * wrapper reports it is not active. Otherwise it resolves controller info from the caller and
 * checks the controller's rights: a command object is checked as a session command and a bare code
 * as a player command. A RemoteException thrown by the callback is logged and not rethrown.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.util.Log;

public final class t1_2 implements Runnable {
  public final c2_2 a;
  public final m3_2 b;
  public final int c;
  public final androidx.media3.session.legacy.a1_2 d;
  public final b2_2 e;

  public t1_2(
      c2_2 stub,
      m3_2 command,
      int commandCode,
      androidx.media3.session.legacy.a1_2 callerInfo,
      b2_2 resultCallback) {
    this.a = stub;
    this.b = command;
    this.c = commandCode;
    this.d = callerInfo;
    this.e = resultCallback;
  }

  @Override
  public void run() {
    b2_2 resultCallback = this.e;
    c2_2 stub = this.a;
    if (stub.f.h()) {
      return;
    }
    if (!stub.j.a.a.isActive()) {
      // The log shows the command object's b field, or the numeric code boxed as an Object when
      // there is no command object, and the caller's pid.
      Log.w(
          "MediaSessionLegacyStub",
          "Ignore incoming session command before initialization. command="
              + (this.b == null ? (Object) this.c : this.b.b)
              + ", pid="
              + this.d.a.b);
      return;
    }
    k0_2 controllerInfo = stub.L(this.d);
    ConnectedControllersManager dispatcher = stub.e;
    boolean accepted;
    // A command object is checked as a session command; without one, the numeric code is checked as a
    // player command.
    if (this.b != null) {
      accepted = dispatcher.isSessionCommandAvailable(controllerInfo, this.b);
    } else {
      accepted = dispatcher.isPlayerCommandAvailable(controllerInfo, this.c);
    }
    // A rejected command is dropped without a reply or a log line.
    if (!accepted) {
      return;
    }
    try {
      resultCallback.a(controllerInfo);
    } catch (RemoteException e) {
      Log.w("MediaSessionLegacyStub", "Exception in " + controllerInfo, e);
    }
  }
}
