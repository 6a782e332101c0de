package app.errors

/**
 * Matching is exact and case-sensitive, so a code with surrounding whitespace gets the generic
 * message.
 */
object ErrorMessages {

    /**
     * Maps an error code to a user-facing French message.
     *
     * Any code other than "PFU-USR-0057" gets the generic message.
     */
    fun toUserMessage(errorMessage: String): String =
        when (errorMessage) {
            "PFU-USR-0057" -> "Le nombre maximum de profils a été atteint."
            else -> "Une erreur s'est produite."
        }
}
