/*
 * Empty marker interface whose use is restricted to the library group prefix.
 */
package app.markers2

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
interface RestrictedMarker
