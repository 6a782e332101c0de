/*
 * Holds the user-preferences URL; hasUrl is false for empty or whitespace-only text.
 */
package app.config2

data class UserPreferencesConfigDto(
    val url: String = "",
) {
    fun hasUrl(): Boolean = !url.isBlank()
}
