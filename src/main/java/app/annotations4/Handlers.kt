/*
 * Holds one shared default ThrowableHandler, exposed to Java callers as a static field.
 */
package app.annotations4

import platform.SafeThrowableHandler

object Handlers {
    @JvmField
    internal val DEFAULT: ThrowableHandler = SafeThrowableHandler()
}
