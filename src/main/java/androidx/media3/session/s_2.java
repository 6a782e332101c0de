/*
 * Immutable holder of an int code in a, a long time value in b and a
 * MediaLibraryService.LibraryParams in c, all set once by the constructor. The static keys d to g
 * are "0", "1", "4" and "5".
 */
package androidx.media3.session;

public final class s_2 {
  public static final String d;
  public static final String e;
  public static final String f;
  public static final String g;

  static {
    int sdkInt = androidx.media3.common.util.Util.SDK_INT;
    d = Integer.toString(0, 36);
    e = Integer.toString(1, 36);
    Integer.toString(2, 36);
    Integer.toString(3, 36);
    f = Integer.toString(4, 36);
    g = Integer.toString(5, 36);
  }

  public final int a;
  public final long b;
  public final MediaLibraryService.LibraryParams c;

  public s_2(int code, long timestampMs, MediaLibraryService.LibraryParams cause) {
    this.a = code;
    this.b = timestampMs;
    this.c = cause;
  }
}
