/*
 * Holds a current scheme name and a string map keyed by scheme, both defaulting to empty.
 */
package app.config2

import java.util.HashMap

data class AppSchemesPackagesConfigDto(
    val currentScheme: String = "",
    val schemesPackages: Map<String, String> = HashMap()
)
