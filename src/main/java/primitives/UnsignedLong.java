/*
 * Returns a long's own bits as its unsigned 64-bit value; nothing is converted or checked.
 */
package primitives;

/**
 * An unsigned 64-bit value kept in a long's bits, so the unsigned value of a long is the long
 * itself.
 */
public final class UnsignedLong {
    private UnsignedLong() {
    }

    public static long of(long bits) {
        return bits;
    }
}
