/*
 * Holds the list of host strings, empty by default and when none are stored.
 */
package app.config2

data class HostsToDisplayInAppWebViewConfigDto(
    val hosts: List<String> = emptyList()
)
