/*
 * Holds the socket settings, each defaulting to an empty string.
 */
package app.config2

data class SocketConfigDto(
    val url: String = "",
    val tokenPath: String = "",
    val connectChannel: String = "",
    val playChannel: String = "",
    val profileChannel: String = ""
) {
    /**
     * Only url and tokenPath count here, so blank channel names still leave the settings
     * configured.
     */
    val isConfigured: Boolean
        get() = url.isNotBlank() && tokenPath.isNotBlank()
}
