/*
 * A SimpleQueue subtype with no added methods, set apart only by its type.
 */
package fusion;

public interface PlainQueue<T> extends SimpleQueue<T> {
}
