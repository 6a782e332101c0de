/*
 * Source-only marker annotation restricted to the same group ID.
 */
package app.locale;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@RestrictTo({RestrictTo.Scope.GROUP_ID})
public @interface GroupRestricted {
}
