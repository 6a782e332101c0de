/*
 * Source-only marker annotation restricted to subclasses.
 */
package app.locale;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@RestrictTo({RestrictTo.Scope.SUBCLASSES})
public @interface SubclassRestricted {
}
