/*
 * Sorts a catalog error into geo-blocked or not-found by exact, case-sensitive comparison of its
 * subcode or code with fixed strings.
 */
package player.error

import com.brightcove.player.edge.CatalogError

internal object CatalogErrorMatcher {
    fun isGeoBlocked(error: CatalogError): Boolean {
        return error.catalogErrorSubcode == "CLIENT_GEO"
    }

    fun isNotFound(error: CatalogError): Boolean {
        return error.catalogErrorCode == "VIDEO_NOT_FOUND" || error.catalogErrorCode == "RESOURCE_NOT_FOUND"
    }
}
