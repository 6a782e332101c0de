package androidx.leanback.widget;

/**
 * The one SVG image request the image loader reuses: its request builder (d) and the placeholder
 * (b) and error (c) drawables, -1 while unset.
 */
public final class t1_2 {

    public static t1_2 e;

    public final int a;
    public int b = -1;
    public int c = -1;
    public Object d;

    public t1_2(int a) {
        this.a = a;
    }
}
