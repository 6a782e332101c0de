/*
 * Holds the user URL. hasUrl is false for empty or whitespace-only values.
 */
package app.config2

data class UserConfigDto(
    val url: String = "",
) {
    val hasUrl: Boolean
        get() = url.isNotBlank()
}
