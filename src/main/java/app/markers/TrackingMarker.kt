/*
 * Experimental sealed marker interface, memberless, implementable only within its package.
 */
package app.markers

import experimental.ExperimentalApi

@ExperimentalApi
sealed interface TrackingMarker
