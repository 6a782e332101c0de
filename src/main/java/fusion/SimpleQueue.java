/*
 * A minimal queue contract: offer adds a value and returns a boolean, poll removes one, and
 * isEmpty and clear inspect and empty it.
 */
package fusion;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(Object value);

    Object poll();
}
