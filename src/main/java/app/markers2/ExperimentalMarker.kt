/*
 * Empty marker interface flagged experimental and restricted to the library group prefix.
 */
package app.markers2

import androidx.annotation.RestrictTo
import experimental.ExperimentalApi

@ExperimentalApi
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
interface ExperimentalMarker
