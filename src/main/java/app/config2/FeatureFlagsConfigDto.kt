/*
 * Holds flags grouped by an outer key, each holding an inner name-to-boolean map.
 */
package app.config2

data class FeatureFlagsConfigDto(
    val featureFlagsMap: Map<String, Map<String, Boolean>> = HashMap()
)
