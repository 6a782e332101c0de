/*
 * Turns show data into UI state for the show screen: a card item, a list of season carousel items,
 * and one description text that joins the synopsis with director and cast lines. The three
 * functions are independent and share no state. mapToUiState collects images, metadata, resources
 * and resume state into a MediaCardItem. mapSeasonItems sends the show's seasons through a
 * ContentListUiStateMapper and keeps only the carousel items.
 */
package media.parent

import android.content.Context
import app.content.mapper2.ContentListUiStateMapper
import app.content.model.SeasonDto
import app.content.model.ShowDto
import app.content.model.getRatioImageUrl
import app.home.items.MediaCardItem
import app.time.formatMillisCompact
import app.uistate.ContentUiState
import app.uistate.ItemUiState
import app.uistate.AbstractUiState
import app.util2.letIfNotBlank
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.CastDetailsDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.ui.ContentListUI
import com.sydarix.qub.toolbox.parentBackgroundColorRes
import com.sydarix.qub.toolbox.parentPlaceholderRes
import com.videotron.clubillico.R
import content.mapping.toContentPresentation
import videoresume.VideoParentResumeUiState

object MediaUiMapper {

    /**
     * Pieces are appended in a fixed order (synopsis, director, cast), and the synopsis and
     * director each end with a space. Example: description "Drama", director "A,B" and cast
     * ["C","D"] give "Drama <director label> A, B <cast label> C, D".
     */
    fun buildDescription(
        context: Context?,
        description: String?,
        castDetailsDto: CastDetailsDto?,
    ): String {
        // The text ends with a space when no cast list follows, so trailing spaces are trimmed at
        // the end; when every input is null or blank, the result is an empty string.
        return buildString {
            description?.let { description.letIfNotBlank { append("$it ") } }
            castDetailsDto?.let {
                castDetailsDto.director?.letIfNotBlank {
                    append("${context?.getString(R.string.director)} ")
                    // Each comma in the director text gets a following space, so "A,B" becomes "A,
                    // B".
                    append(it.replace(",", ", "))
                    append(" ")
                }
                // An empty cast list is skipped, the same as a null one, so no cast label is
                // written without names.
                castDetailsDto.castMembers?.takeIf { it.isNotEmpty() }?.let {
                    append("${context?.getString(R.string.cast)} ")
                    append(it.joinToString(", "))
                }
            }
        }.let { if (it.endsWith(" ")) it.trimEnd() else it }
    }

    /**
     * Choices made per show: the blurred image only for audio shows, the trailer only for video
     * parents, and a duration text only when durationMillis is above zero. Sponsors whose
     * presentation maps to null are dropped.
     */
    fun mapToUiState(
        mediaParentDto: ShowDto,
        shouldShowLibraryButton: Boolean,
        videoParentResumeUiState: VideoParentResumeUiState? = null
    ): MediaCardItem {
        // Both image URLs fall back to an empty string when the show has no images; the first uses
        // the 16:9 ratio and the next uses 1:1.
        val imageUrl = mediaParentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) }.orEmpty()
        val squareImageUrl = mediaParentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR1x1) }.orEmpty()
        return MediaCardItem(
            images = mediaParentDto.images,
            imageUrl = imageUrl,
            squareImageUrl = squareImageUrl,
            displayBlurryImage = (mediaParentDto is AudioShowDto),
            title = mediaParentDto.title,
            description = mediaParentDto.description,
            parentalRating = mediaParentDto.parentalRating,
            channelLogoUrl = mediaParentDto.channelLogoUrl,
            releaseYear = mediaParentDto.releaseYear,
            formatDuration = mediaParentDto.durationMillis.takeIf { it > 0 }?.let { formatMillisCompact(it) },
            castDetailsDto = mediaParentDto.castDetailsDto,
            genres = mediaParentDto.genres,
            placeholderImage = parentPlaceholderRes(mediaParentDto),
            backgroundColor = parentBackgroundColorRes(mediaParentDto),
            sponsors = mediaParentDto.sponsors?.mapNotNull { it.toContentPresentation()?.toMultiContentData() },
            libraryButtonVisible = shouldShowLibraryButton,
            uiStateConfiguration = ContentUiState.Configuration2(mediaParentDto),
            trailer = (mediaParentDto as? VideoParentDto)?.trailer,
            videoParentResumeUiState = videoParentResumeUiState,
            stc = mediaParentDto.stc
        )
    }

    /**
     * Only SeasonDto entries that have episodes are kept. They are wrapped as a LINK content list
     * at position 0 and built into UI state. The result is an empty list when the show or its
     * seasons are null, or when the mapper returns anything other than a carousel.
     */
    fun mapSeasonItems(
        mediaParentDto: ShowDto?,
        multiContentStateMapper: ContentListUiStateMapper
    ): List<ItemUiState> = (mediaParentDto?.seasons?.contents
        ?.filterIsInstance<SeasonDto>()
        ?.filter { it.hasEpisodes() }
        ?.let { episodes ->
            multiContentStateMapper.buildUiState(
                ContentListUI(ContentListDto(episodes, ContentListTypeEnum.LINK), 0)
            ) as? AbstractUiState.CarouselUiState
        }
        ?.items ?: emptyList())
}
