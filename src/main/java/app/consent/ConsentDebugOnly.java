/*
 * Marker annotation with no members, kept in source only and discarded by the compiler.
 */
package app.consent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConsentDebugOnly {
}
