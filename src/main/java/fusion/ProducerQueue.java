/*
 * A ValueConsumer subtype with no added methods, set apart only by its type.
 */
package fusion;

import pu.ValueConsumer;

public interface ProducerQueue<T> extends ValueConsumer<T> {
}
