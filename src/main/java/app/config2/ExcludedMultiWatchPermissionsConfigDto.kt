/*
 * Carries the excluded permission names, an empty list when nothing is stored.
 */
package app.config2

data class ExcludedMultiWatchPermissionsConfigDto(
    val permissions: List<String> = emptyList()
)
