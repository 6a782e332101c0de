/*
 * Static checks: one throws a NullPointerException naming the null argument, the other tells
 * whether a message has anything besides whitespace.
 */
package runtime;

/**
 * Argument checks used by the generated code.
 */
public final class Intrinsics {

    private Intrinsics() {
    }

    /** Throws NullPointerException naming the argument when value is null. */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /** Whether message has text to show; a null or blank message gets the default one. */
    public static boolean isMessageAllowed(String message) {
        // trim strips spaces and control characters at both ends, so "  " counts as blank.
        return message != null && !message.trim().isEmpty();
    }
}
