/*
 * Consumer that calls moveMediaItems on a PlayerWrapper with the from index, to index and count
 * fixed at construction; any other argument type fails the cast.
 */
package androidx.media3.session;

public final class u2_2 implements androidx.media3.common.util.Consumer {
  public u2_2(int fromIndex, int toIndex, int count) {
    this.a = fromIndex;
    this.b = toIndex;
    this.c = count;
  }

  @Override
  public final void accept(Object player) {
    ((PlayerWrapper) player).moveMediaItems(a, b, c);
  }

  public final int a;
  public final int b;
  public final int c;
}
