/*
 * Implementation of c3_2 whose b method switches on the type value kept in a, passing the session
 * to StringBuilderUtils.requireNonNull in each branch.
 */
package androidx.media3.session;

import text.StringBuilderUtils;

public final class t2_2 implements c3_2 {
  public final int a;

  public t2_2(String apiName, int minimumServiceVersion, int code, c0_2 errorCode, int type) {
    this.a = type;
  }

  @Override
  public Object b(
      i1_2 session, k0_2 controllerInfo, int resultCode) {
    switch (a) {
      case 0:
        StringBuilderUtils.requireNonNull(session);
        throw null;
      default:
        StringBuilderUtils.requireNonNull(session);
        throw null;
    }
  }
}
