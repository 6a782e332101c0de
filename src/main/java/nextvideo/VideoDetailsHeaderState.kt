/*
 * Holds all values the detail header draws; nullable or blank fields make their sections hide, and
 * placeholderImage must be a drawable resource ID.
 */
package nextvideo

import androidx.annotation.DrawableRes

data class VideoDetailsHeaderState(
    val genres: List<String>?,
    val title: String,
    val details: String?,
    val channelLogoUrl: String?,
    val parentalRating: String?,
    val releaseYear: String?,
    val formatDuration: String?,
    val expirationDate: String?,
    val description: String,
    val episodeNumber: String?,
    @param:DrawableRes val placeholderImage: Int,
    val stc: Boolean,
)
