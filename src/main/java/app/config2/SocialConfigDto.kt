/*
 * Groups a name, handle and url, each required with no default.
 */
package app.config2

data class SocialConfigDto(
    val name: String,
    val handle: String,
    val url: String
)
