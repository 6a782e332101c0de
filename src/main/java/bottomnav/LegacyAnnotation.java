/*
 * A deprecated marker annotation with no members, kept only in source.
 */
package bottomnav;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface LegacyAnnotation {}
