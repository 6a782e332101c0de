/*
 * Holds the slug URL, and hasUrl is false for empty or whitespace-only values like "  ".
 */
package app.config2

data class SlugConfigDto(
    val url: String = ""
) {
    val hasUrl: Boolean
        get() = url.isNotBlank()
}
