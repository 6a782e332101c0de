/*
 * Both return NavDirections, ready for navigation. Only the slug lookup can come back empty.
 */
package multicontent.compose

import androidx.navigation.NavDirections

/**
 * Where page navigation starts: the default page, and the page configured for a slug (null when
 * none is).
 */
interface PageSource {
    fun defaultConfig(): NavDirections

    fun findConfigBySlug(slug: String): NavDirections?
}
