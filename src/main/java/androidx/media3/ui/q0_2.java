package androidx.media3.ui;

import java.util.HashMap;

/**
 * A reported player event: its type (a), its string parameters (b) and its kind (c).
 */
public class q0_2 {
    public final String a;
    public final HashMap<String, String> b = new HashMap<>();
    public final int c;

    public q0_2(String type, int kind) {
        this.a = type;
        this.c = kind;
    }
}
