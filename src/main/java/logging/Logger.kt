/*
 * @JvmStatic lets Java call Logger.error and Logger.d directly. d sets an explicit tag for its
 * message, while error uses Timber's default tagging.
 */
package logging

import timber.log.Timber

/**
 * Static logging for code that has no injected logger; it goes through Timber like TimberLogger.
 */
object Logger {

    @JvmStatic
    fun error(message: String) {
        Timber.e(message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }
}
