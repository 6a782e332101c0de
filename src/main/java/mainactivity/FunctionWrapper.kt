package mainactivity

import callbacks.Dispatcher
import app.function.a_2
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionWrapper(private val function: a_2): Dispatcher.Callback, FunctionAdapter {

    override val functionDelegate: Function<*> = function

    // Two wrappers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        // Any object that is both a Dispatcher.Callback and a FunctionAdapter compares by
        // delegate, not only FunctionWrapper.
        return if (other !is Dispatcher.Callback || other !is FunctionAdapter)
            false
        else
            functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the delegate so that equal wrappers hash alike.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
