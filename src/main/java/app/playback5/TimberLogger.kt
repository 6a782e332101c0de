package app.playback5

import app.logging.Logger2

class TimberLogger :
    x20.a_2.a_3(),
    Logger2 {

    // Frames to skip: getCallerTag, applyCallerTag and the logging method itself
    private val stackDepth = 3

    private fun String.escapePercent(): String {
        return if (contains("%")) replace("%", "%%") else this
    }

    private fun getCallerTag(): String? {
        var stackTraceElement: StackTraceElement? = null
        val stacktrace = Throwable().stackTrace
        // The frame at index stackDepth must exist; with fewer frames no tag is derived and the
        // error branch runs.
        if (stacktrace.size > stackDepth) {
            stackTraceElement = stacktrace[stackDepth]
        } else {
            error("Synthetic stacktrace didn't have enough elements: are you using proguard?")
        }
        return g(stackTraceElement)
    }

    private fun applyCallerTag() {
        // A null tag leaves the current tag unchanged.
        getCallerTag()
            ?.let { tag -> x20.a_2.g(tag) }
    }

    override fun logThrowable(t: Throwable) {
        applyCallerTag()
        x20.a_2.d(t)
    }

    override fun debug(message: String, vararg args: Any) {
        applyCallerTag()
        x20.a_2.f(message.escapePercent(), args)
    }

    override fun info(message: String, vararg args: Any) {
        applyCallerTag()
        x20.a_2.b(message.escapePercent(), args)
    }

    override fun warn(message: String, vararg args: Any) {
        applyCallerTag()
        x20.a_2.c(message.escapePercent(), args)
    }

    override fun error(t: Throwable, message: String, vararg args: Any) {
        applyCallerTag()
        x20.a_2.e(t, message.escapePercent(), args)
    }
}
