package androidx.media3.common.util;

/**
 * An int and a value held together. The player's error handling uses it for an error code and its
 * key, and for an error registry whose a counts the errors stored in the map b.
 */
public final class a0_2 {
    public int a;
    public Object b;

    public a0_2(int a) {
        this.a = a;
    }

    public a0_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }
}
