/*
 * A source-only annotation for type declarations, itself marked RestrictTo so that use outside the
 * library group prefix is flagged.
 */
package restrict;

import androidx.annotation.RestrictTo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface RestrictedTypeAnnotation {}
