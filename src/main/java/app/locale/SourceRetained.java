/*
 * Marker annotation discarded after compilation, with no members.
 */
package app.locale;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceRetained {
}
