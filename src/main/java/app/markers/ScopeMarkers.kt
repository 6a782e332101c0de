/*
 * Experimental sealed marker interface, with a nested sealed Tag, both memberless.
 */
package app.markers

import experimental.ExperimentalApi

@ExperimentalApi
sealed interface ScopeMarkers {

    sealed interface Tag

}
