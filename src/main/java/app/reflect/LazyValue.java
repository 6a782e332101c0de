/*
 * Caches the first result of its initializer. NULL_VALUE is stored in place of null, so a null
 * result is also served from the cache rather than recomputed.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public final class LazyValue extends LazyDefaults {

    public final Function0 initializer;

    public volatile Object cached = null;

    public LazyValue(Function0 initializer) {

        this.initializer = initializer;
    }

    public final Object invoke() {

        Object result = cached;

        Object empty = NULL_VALUE;

        if (result != null) {

            return (result == empty) ? null : result;
        }

        // Without a lock, concurrent first calls can each run the initializer.
        Object init = initializer.invoke();

        cached = (init == null) ? empty : init;

        return init;
    }
}
