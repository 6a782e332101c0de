/*
 * Empty marker interface restricted to the same library group.
 */
package app.locale;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface RestrictedInterface {
}
