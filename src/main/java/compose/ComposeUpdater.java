/*
 * Static, stateless helpers. The StringBuilder overloads change the builder they are given, so the
 * caller's builder holds the appended text afterwards.
 */
package compose;

/**
 * String concatenation helpers used by toString methods and script builders.
 */
public final class ComposeUpdater {

    /**
     * Private, so the class is never instantiated.
     */
    private ComposeUpdater() {
    }

    /** first + second + third. */
    public static String concat(String first, String second, String third) {
        // Java concatenation turns a null argument into the text "null".
        return first + second + third;
    }

    /** Appends second and third to builder and returns its text. */
    public static String concat(StringBuilder builder, String second, String third) {
        return builder.append(second).append(third).toString();
    }

    /** Appends separator and value to builder and returns its text. */
    public static String concatToString(StringBuilder builder, Object separator, String value) {
        // The separator is appended through its string form, so any object works.
        return builder.append(separator).append(value).toString();
    }

    /** Appends value and suffix to builder and returns its text. */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
