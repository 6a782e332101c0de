/*
 * A Callable under its own type, with no methods added.
 */
package fusion;

import java.util.concurrent.Callable;

public interface CallableTask<T> extends Callable<T> {
}
