/*
 * Holds a logo base URL and treats blank values as absent.
 */
package app.config2

data class LogoConfigDto(
    val baseUrl: String = ""
) {
    fun hasBaseUrl(): Boolean = baseUrl.isNotBlank()
}
