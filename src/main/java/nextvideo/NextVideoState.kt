/*
 * Holds the thumbnail address and title shown on the card.
 */
package nextvideo

internal data class NextVideoState(
    val imageUrl: String,
    val title: String
)
