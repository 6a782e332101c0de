/*
 * Holds two service URLs; isComplete requires both to be non-blank.
 */
package app.config2

data class QubApiConfigDto(
    val libraryServiceUrl: String = "",
    val progressServiceUrl: String = ""
) {
    val isComplete: Boolean
        get() = libraryServiceUrl.isNotBlank() && progressServiceUrl.isNotBlank()
}
