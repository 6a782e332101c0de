/*
 * Lazy value held through a SoftReference. Invoke returns the cached value while the garbage
 * collector keeps it, and otherwise reruns the initializer and caches the new result. NULL_VALUE
 * stands in for a null result.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

import java.lang.ref.SoftReference;

public final class SoftLazyValue extends LazyDefaults implements Function0 {

    public final Function0 initializer;

    public volatile SoftReference cache = null;

    public SoftLazyValue(Object value, Function0 initializer) {

        // A null initializer is rejected with IllegalArgumentException before any field is set.
        if (initializer == null) {

            String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                    "initializer", "kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal", "<init>");

            throw new IllegalArgumentException(message);
        }

        this.initializer = initializer;

        // A non-null value seeds the cache; a null one leaves it empty, so the first invoke runs
        // the initializer.
        if (value != null) {

            cache = new SoftReference(value);
        }
    }

    @Override
    public final Object invoke() {

        SoftReference ref = cache;

        Object result = ref;

        Object empty = NULL_VALUE;

        if (ref != null) {

            result = ref.get();

            if (result != null) {

                return (result == empty) ? null : result;
            }
        }

        Object init = initializer.invoke();

        cache = new SoftReference((init == null) ? empty : init);

        return init;
    }
}
