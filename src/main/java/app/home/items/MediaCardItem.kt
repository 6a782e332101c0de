/*
 * Carries the images, text, ratings, sponsors, trailer and resume data that a media card displays.
 * Each value is fixed at construction and read directly, except the content configuration, which
 * callers reach only through the card getter declared by CardProvider.
 */
package app.home.items

import androidx.annotation.DrawableRes
import app.uistate.CardProvider
import app.uistate.ContentUiState
import videoresume.VideoParentResumeUiState
import com.sydarix.qub.common.media.dto.CastDetailsDto
import com.sydarix.qub.common.media.dto.RatioImageDto
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData

/**
 * Display data for a media card. The card state is kept private and reached through
 * CardProvider.card.
 */
class MediaCardItem(
    val images: List<RatioImageDto>?,
    val imageUrl: String,
    val squareImageUrl: String,
    val displayBlurryImage: Boolean,
    val title: String,
    val description: String,
    val parentalRating: String?,
    val channelLogoUrl: String?,
    val releaseYear: String?,
    val formatDuration: String?,
    val genres: List<String>?,
    val castDetailsDto: CastDetailsDto?,
    @DrawableRes val placeholderImage: Int,
    val backgroundColor: Int,
    val sponsors: List<MultiContentData>?,
    val libraryButtonVisible: Boolean,
    private val uiStateConfiguration: ContentUiState,
    val trailer: VideoDto?,
    val videoParentResumeUiState: VideoParentResumeUiState?,
    val stc: Boolean,
) : CardProvider {
    /**
     * Each read returns the same ContentUiState object given to the constructor. No new state is
     * built per access, so every caller sees one shared configuration for this item.
     */
    override val card: ContentUiState get() {
        return uiStateConfiguration
    }
}
