/*
 * Holds a two-level string map from outer keys to inner key-value pairs, empty by default.
 */
package app.config2

data class SourceStylesConfigDto(
    val sourceStylesMap: Map<String, Map<String, String>> = HashMap()
)
