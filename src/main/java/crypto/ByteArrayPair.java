package crypto;

/**
 * Holds a key and an IV as byte arrays.
 */
public final class ByteArrayPair {

    public final byte[] key;
    public final byte[] iv;

    /**
     * Constructs a new ByteArrayPair. The arrays are stored as given.
     *
     * @param key The key byte array.
     * @param iv  The IV byte array.
     */
    public ByteArrayPair(byte[] key, byte[] iv) {
        // Both fields are final, but the arrays themselves stay mutable, and anyone holding the
        // same array sees each other's writes.
        this.key = key;
        this.iv = iv;
    }
}
