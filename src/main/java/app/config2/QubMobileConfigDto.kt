/*
 * Holds a mobile URL and an API key; isComplete needs both to be non-blank.
 */
package app.config2

data class QubMobileConfigDto(
    val url: String = "",
    val apiKey: String = ""
) {
    val isComplete: Boolean get() = url.isNotBlank() && apiKey.isNotBlank()
}
