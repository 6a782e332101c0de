/*
 * Token wrapper around a SessionTokenImplLegacy built from a calling pid, a package name, a compat
 * session token and extras. Equality, hash code and text all delegate to that object, so two
 * instances are equal exactly when their wrapped implementations are. Loading the class registers
 * the media3.session module and sets keys b and c to "0" and "1".
 */
package androidx.media3.session;

import android.os.Bundle;

public final class v3_2 {

  public static final String b;

  public static final String c;

  static {
    androidx.media3.common.MediaLibraryInfo.registerModule("media3.session");
    int sdkInt = androidx.media3.common.util.Util.SDK_INT;
    b = Integer.toString(0, 36);
    c = Integer.toString(1, 36);
  }

  public final SessionTokenImplLegacy a;

  public v3_2(
      int callingPid, String packageName, androidx.media3.session.legacy.MediaSessionCompat.Token sessionToken, Bundle extras) {
    a = new SessionTokenImplLegacy(sessionToken, packageName, callingPid, extras);
  }

  @Override
  public int hashCode() {
    return a.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test also rejects null.
    if (!(obj instanceof v3_2)) {
      return false;
    }
    v3_2 other = (v3_2) obj;
    return a.equals(other.a);
  }

  @Override
  public String toString() {
    return a.toString();
  }
}
