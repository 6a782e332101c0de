/*
 * Holds content style maps keyed by string, empty by default.
 */
package app.config2

data class ContentStylesConfigDto(
    val contentStylesMap: Map<String, Map<String, String>> = HashMap()
)
