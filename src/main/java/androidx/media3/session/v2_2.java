/*
 * Implementation of c3_2 that wraps its single MediaItem in a one-element ImmutableList and passes
 * it with the controller to session.j. Every type value leads to the same call, because each case
 * of the switch is identical.
 */
package androidx.media3.session;

import com.google.common.collect.ImmutableList;

public final class v2_2 implements c3_2 {
  public final int a;

  public v2_2(int type, androidx.media3.common.MediaItem mediaItem) {
    this.a = type;
    this.b = mediaItem;
  }

  @Override
  public Object b(
      i1_2 session, k0_2 controllerInfo, int resultCode) {
    int type = this.a;
    androidx.media3.common.MediaItem mediaItem = this.b;
    switch (type) {
      case 0:
        return session.j(controllerInfo, ImmutableList.of(mediaItem));
      case 1:
        return session.j(controllerInfo, ImmutableList.of(mediaItem));
      default:
        return session.j(controllerInfo, ImmutableList.of(mediaItem));
    }
  }

  public final androidx.media3.common.MediaItem b;
}
