/*
 * Static helpers that build strings from parts in order, append to a given builder, and check
 * arguments with exceptions.
 */
package text;

import java.util.Objects;

/**
 * String building shared by the player bridges and the generated toString methods.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** A builder holding the parts in order, ready for more appends. */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // append(Object) goes through String.valueOf, which is why a null part gives "null".
            builder.append(part);
        }
        return builder;
    }

    /** The parts joined in order; a null part gives "null". */
    public static String concat(Object... parts) {
        return builderOf(parts).toString();
    }

    /** Appends value, then suffix, and returns the whole text. */
    public static String appendToString(StringBuilder builder, Object value, String suffix) {
        // The builder is changed in place, so its earlier text is part of the result and stays in
        // it.
        return builder.append(value).append(suffix).toString();
    }

    /** Throws NullPointerException when value is null. */
    public static void requireNonNull(Object value) {
        // Throws with no message.
        Objects.requireNonNull(value);
    }

    /**
     * The byte and form-body path sends no multipart payload, so one given there is refused.
     */
    public static void validate(Object multipartPayload) {
        // Any non-null value is refused, an empty one too.
        if (multipartPayload != null) {
            throw new IllegalArgumentException("A multipart payload can't be sent on this path");
        }
    }
}
