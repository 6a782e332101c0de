/*
 * Holds the QUB search endpoint URL and API key, both empty by default.
 */
package app.config2

data class QubSearchConfigDto(
    val url: String = "",
    val apiKey: String = ""
)
