/*
 * A thin static wrapper over android.util.Log, with tag helpers that cut names to 23 characters.
 * The logging methods take the tag as given and never shorten it themselves.
 */
package logging;

import android.util.Log;

/**
 * Static logging for the stream player classes, which name their own tags.
 */
public final class Logger2 {

    /** Android rejects longer tags on older releases. */
    private static final int MAX_TAG_LENGTH = 23;

    private Logger2() {
    }

    /** The tag for a class or thread name, cut to the length Android accepts. */
    public static String tag(String name) {
        // A 30-character class name keeps only its first 23 characters, and a name of 23 or fewer
        // is returned unchanged.
        return name.length() > MAX_TAG_LENGTH ? name.substring(0, MAX_TAG_LENGTH) : name;
    }

    /** Same as {@link #tag(String)}. */
    public static String makeTag(String name) {
        return tag(name);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, Throwable throwable, String message) {
        Log.e(tag, message, throwable);
    }

    /** Logs at the given android.util.Log level, with the throwable's stack trace. */
    public static void log(String tag, int level, Throwable throwable, String message) {
        // Log.println takes no throwable, so the stack trace is added to the message after a
        // newline.
        Log.println(level, tag, message + '\n' + Log.getStackTraceString(throwable));
    }
}
