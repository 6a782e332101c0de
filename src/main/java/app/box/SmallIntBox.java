package app.box;

/** An immutable holder of one small int. */
public final class SmallIntBox {
    public final int value;

    public SmallIntBox(int value) {
        this.value = value;
    }
}
