/*
 * Holds a single URL; hasUrl treats empty or whitespace-only values as absent.
 */
package app.config2

data class ConcurrentPlaybackConfigDto(
    val url: String = ""
) {
    val hasUrl: Boolean get() = url.isNotBlank()
}
