package androidx.media3.session;

import android.os.Bundle;
import android.os.SystemClock;

import checks.Preconditions;

/** Result of a session operation: a result code, extras and an optional error. */
public final class SessionResult {
  /**
   * Keys are the field indices written in base 36, so e through h are "0", "1", "2" and "3".
   */
  public static final String e;
  public static final String f;
  public static final String g;
  public static final String h;

  static {
    int sdkInt = androidx.media3.common.util.Util.SDK_INT;
    e = Integer.toString(0, 36);
    f = Integer.toString(1, 36);
    g = Integer.toString(2, 36);
    h = Integer.toString(3, 36);
  }

  /** Result code for the operation. */
  public final int resultCode;

  /** Extras. */
  public final Bundle extras;

  /** Time of the result, in milliseconds of {@link SystemClock#elapsedRealtime()}. */
  public final long c;

  /** Error of the operation; created from the result code when it is negative and none is given. */
  public final p3_2 d;

  public SessionResult(int resultCode) {
    this(resultCode, Bundle.EMPTY, SystemClock.elapsedRealtime(), null);
  }

  public SessionResult(int resultCode, Bundle extras, long timestampMs, p3_2 error) {
    // An explicit error is accepted only with a negative code; for example, code 0 with an error
    // fails this check.
    Preconditions.checkArgument(error == null || resultCode < 0);
    this.resultCode = resultCode;
    // The extras are copied, so later changes to the caller's bundle do not show up here.
    this.extras = new Bundle(extras);
    this.c = timestampMs;
    // A negative code without an error gets one built from that code. A non-negative code keeps
    // the error argument, which the check above forces to be null.
    this.d = error != null || resultCode >= 0 ? error : new p3_2(resultCode);
  }

  public static SessionResult fromBundle(Bundle bundle) {
    // A missing code reads as -1, which is negative.
    int resultCode = bundle.getInt(e, /* defaultValue= */ -1);
    Bundle extras = bundle.getBundle(f);
    // A missing timestamp falls back to the current elapsed-realtime clock.
    long timestampMs = bundle.getLong(g, SystemClock.elapsedRealtime());
    Bundle errorBundle = bundle.getBundle(h);
    p3_2 error;
    if (errorBundle != null) {
      // Missing error fields fall back to code 1000, an empty message and empty extras.
      int errorCode =
          errorBundle.getInt(p3_2.d, /* defaultValue= */ 1000);
      String errorMessage =
          errorBundle.getString(
              p3_2.e, /* defaultValue= */ "");
      Bundle errorExtras = errorBundle.getBundle(p3_2.f);
      error = new p3_2(errorCode, errorMessage, errorExtras != null ? errorExtras : Bundle.EMPTY);
    } else {
      error = resultCode < 0 ? new p3_2(resultCode) : null;
    }
    return new SessionResult(
        resultCode, extras != null ? extras : Bundle.EMPTY, timestampMs, error);
  }
}
