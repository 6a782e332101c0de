package app.config2

/**
 * Empty strings mark unset fields, matching what the readers return.
 */
data class ProfileDetailConfigDto(
    val url: String = "",
    val apiKey: String = ""
)
