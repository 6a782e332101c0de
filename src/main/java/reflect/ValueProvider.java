package reflect;

/**
 * Supplies a value.
 */
public interface ValueProvider<T> {

    /**
     * Returns the value.
     */
    Object get();
}
