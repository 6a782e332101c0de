/*
 * Attaches the second throwable to the first's suppressed list; passing the same throwable as both
 * makes addSuppressed throw.
 */
package platform

import app.annotations4.ThrowableHandler

/** The handler for runtimes that have Throwable.addSuppressed: calls it directly. */
class SafeThrowableHandler : ThrowableHandler() {
    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
