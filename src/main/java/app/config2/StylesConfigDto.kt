/*
 * Holds a two-level string map of styles, which is empty by default.
 */
package app.config2

data class StylesConfigDto(
    val stylesMap: Map<String, Map<String, String>> = HashMap(),
)
