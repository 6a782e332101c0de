/*
 * Logs through Timber by extending its debug tree and tags each message with the class of the code
 * that called the logger. Each method first sets a one-shot tag taken from a fixed stack frame,
 * then passes the escaped message to Timber.
 */
package app.playback5

import app.logging.Logger2

class TimberLogger :
    timber.log.Timber.DebugTree(),
    Logger2 {

    // Frames to skip: getCallerTag, applyCallerTag and the logging method itself
    private val stackDepth = 3

    private fun String.escapePercent(): String {
        // Doubles percent signs so they are not read as format specifiers. For example, "50% done"
        // becomes "50%% done" and prints as written.
        return if (contains("%")) replace("%", "%%") else this
    }

    private fun getCallerTag(): String? {
        var stackTraceElement: StackTraceElement? = null
        val stacktrace = Throwable().stackTrace
        if (stacktrace.size > stackDepth) {
            stackTraceElement = stacktrace[stackDepth]
        } else {
            // error throws IllegalStateException, so a stack that is too short aborts the log
            // call.
            error("Synthetic stacktrace didn't have enough elements: are you using proguard?")
        }
        return createStackElementTag(stackTraceElement)
    }

    private fun applyCallerTag() {
        // Timber.tag applies only to the next log call, so it must run right before each one.
        getCallerTag()
            ?.let { tag -> timber.log.Timber.tag(tag) }
    }

    override fun logThrowable(t: Throwable) {
        applyCallerTag()
        timber.log.Timber.e(t)
    }

    override fun debug(message: String, vararg args: Any?) {
        applyCallerTag()
        timber.log.Timber.d(message.escapePercent(), *args)
    }

    override fun info(message: String, vararg args: Any?) {
        applyCallerTag()
        timber.log.Timber.i(message.escapePercent(), *args)
    }

    override fun warn(message: String, vararg args: Any?) {
        applyCallerTag()
        timber.log.Timber.w(message.escapePercent(), *args)
    }

    override fun error(t: Throwable, message: String, vararg args: Any?) {
        applyCallerTag()
        timber.log.Timber.e(t, message.escapePercent(), *args)
    }
}
