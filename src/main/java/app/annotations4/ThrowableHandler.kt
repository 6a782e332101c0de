/*
 * Base handler with overridable hooks that supply a fallback random source and attach a suppressed
 * exception to a cause. The nested object looks up Throwable's suppression methods once, when it
 * is first touched. addSuppressedSafely then invokes the method that was found, or does nothing if
 * the lookup found none.
 */
package app.annotations4

import random.DefaultRandomSource
import random.RandomSource
import java.lang.reflect.Method

abstract class ThrowableHandler {

    open fun createFallback(): RandomSource = DefaultRandomSource()

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // The safe call skips the call when the lookup failed; errors thrown by addSuppressed
        // itself come back wrapped by Method.invoke.
        SuppressionReflection.addSuppressedMethod?.invoke(cause, exception)
    }

    // Throwable's suppression methods, looked up reflectively once.
    object SuppressionReflection {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            // Requiring exactly one Throwable parameter picks the single-argument overload.
            addSuppressedMethod = methods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = methods.firstOrNull {
                // Matched by name alone, so the first public method with that name is taken.
                it.name == "getSuppressed"
            }
        }
    }
}
