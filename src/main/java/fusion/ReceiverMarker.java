/*
 * An empty generic marker type that declares no methods at all.
 */
package fusion;

public interface ReceiverMarker<T> {
}
