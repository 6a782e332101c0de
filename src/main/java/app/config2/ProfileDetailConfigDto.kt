package app.config2

/**
 * Both fields default to "", so a default instance carries no URL or key.
 * Empty strings mark unset fields, matching what the readers return.
 */
data class ProfileDetailConfigDto(
    val url: String = "",
    val apiKey: String = "",
)
