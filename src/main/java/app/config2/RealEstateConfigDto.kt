/*
 * Holds the real estate URL; hasUrl is false when empty or whitespace-only.
 */
package app.config2

data class RealEstateConfigDto(
    val url: String = "",
) {
    fun hasUrl(): Boolean = url.isNotBlank()
}
