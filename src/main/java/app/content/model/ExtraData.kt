/*
 * Holds an optional page source and slug, both defaulting to null.
 */
package app.content.model

data class ExtraData(
    val pageSource: String? = null,
    val pageSlug: String? = null,
)
