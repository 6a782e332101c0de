/*
 * Builds the header of a media parent screen as a vertical stack from one MediaCardItem. The stack
 * holds a 16:9 media area, then an optional sponsors band, genre tags, title, description, a
 * general-information row and a resume button. MediaParentHeader lays out the stack and hands the
 * information row to buildGeneralInformation. That function picks one of two
 * GeneralInformationUiConfig layouts from showFullText. Most sections are skipped when their
 * source data is null, empty or blank, so missing data shrinks the header instead of leaving gaps.
 * Nothing is remembered here: every value is read again from the item and from resources on each
 * composition.
 */
package app.seasons

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.videotron.clubillico.R

import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubFlowRow
import gallaNia.compose.QubLibraryButton
import gallaNia.compose.ShortDescription
import gallaNia.compose.SourceImage

import java.util.Locale

import media.parent.MediaUiMapper
import app.home.items.MediaCardItem
import app.rating.RatingIcons.getRatingIcon
import videoresume.VideoParentResumeView
import sponsors.SponsorsConfiguration
import unnamed.QubSponsorsLayout
import app.theme.QubThemeProviderConstants
import app.cardtwo.BlurTransformation

/**
 * Renders the full header for state. onClick goes to the description, and onVideoParentResumeClick
 * drives the resume button. The resume button appears only when that callback is non-null, so
 * callers that omit it never show resume. showFullText is passed on unchanged to
 * buildGeneralInformation.
 */
@Composable
fun MediaParentHeader(
    state: MediaCardItem,
    sponsorsConfiguration: SponsorsConfiguration,
    onClick: View.OnClickListener?,
    showFullText: Boolean = false,
    onVideoParentResumeClick: (() -> Unit)? = null,
) {
    // backgroundColor is a color resource id. The whole column, including any padding between
    // sections, is painted with it.
    Column(modifier = Modifier.background(colorResource(state.backgroundColor))) {
        // 16:9 media area: trailer when available, otherwise the header images
        Box(modifier = Modifier.aspectRatio(1.7777778f)) {
            // A trailer takes priority over images only when its referenceId is non-empty. A
            // trailer object with a null or empty id falls through to the image branches.
            val referenceId = state.trailer?.referenceId
            if (!referenceId.isNullOrEmpty()) {
                BrightCoveTrailerComposable(state.trailer)
            } else if (state.displayBlurryImage && state.squareImageUrl.isNotBlank()) {
                // Blurred branch, part one: the wide image fills the whole 16:9 box as a backdrop,
                // blurred through BlurTransformation and tinted with the thumbnail opacity color.
                // This branch is taken only when displayBlurryImage is set and squareImageUrl has
                // non-blank text.
                QubAsyncImage(
                    state.imageUrl,
                    Modifier.fillMaxSize(),
                    state.placeholderImage,
                    1080,
                    true,
                    BlurTransformation(30),
                    R.color.header_one_thumbnail_opacity_color,
                )
                // Drawn after the backdrop, so it sits on top. The square image is centered, kept
                // at a 1:1 ratio, inset vertically by the item margin and clipped to rounded
                // corners.
                QubAsyncImage(
                    state.squareImageUrl,
                    Modifier
                        .padding(vertical = dimensionResource(R.dimen.header_one_item_margin))
                        .aspectRatio(1.0f)
                        .align(Alignment.Center)
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.rounded_corners_background))),
                    state.placeholderImage,
                    720,
                )
            } else {
                // Plain branch: just the wide image at full size. This also covers
                // displayBlurryImage being true while squareImageUrl is blank.
                QubAsyncImage(state.imageUrl, Modifier.fillMaxSize(), state.placeholderImage, 1080)
            }
        }
        // The sponsors band is emitted only when the sponsor list is non-null and has at least one
        // entry. Otherwise no background strip or padding is drawn.
        if (!sponsorsConfiguration.sponsors.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .background(colorResource(R.color.sponsor_background))
                    .padding(
                        start = dimensionResource(R.dimen.sponsors_padding_start),
                        top = dimensionResource(R.dimen.sponsors_padding_top),
                        end = dimensionResource(R.dimen.sponsors_padding_end),
                        bottom = dimensionResource(R.dimen.sponsors_padding_bottom),
                    ),
            ) {
                QubSponsorsLayout(sponsorsConfiguration, Modifier.fillMaxWidth())
            }
        }
        if (!state.genres.isNullOrEmpty()) {
            Box(
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.spacing),
                    top = dimensionResource(R.dimen.eighteen_dp_spacing),
                    end = dimensionResource(R.dimen.spacing),
                ),
            ) {
                // Tags wrap onto new lines when they overflow the width, with 8dp gaps between
                // tags in both directions.
                QubFlowRow(8.dp, 8.dp) {
                    for (genre in state.genres) {
                        Text(
                            text = genre.uppercase(Locale.ROOT),
                            modifier = Modifier
                                .clip(RoundedCornerShape(dimensionResource(R.dimen.tag_corner_size)))
                                .background(colorResource(R.color.genre_tag_color))
                                .padding(
                                    start = dimensionResource(R.dimen.small_spacing),
                                    top = dimensionResource(R.dimen.very_small_spacing),
                                    end = dimensionResource(R.dimen.small_spacing),
                                    bottom = dimensionResource(R.dimen.genre_text_bottom_padding),
                                ),
                            color = colorResource(R.color.genre_tag_text_color),
                            style = QubThemeProviderConstants.typography.tag,
                        )
                    }
                }
            }
        }
        // A blank title drops the whole Text, including its top padding. A long title is cut to
        // two lines.
        if (state.title.isNotBlank()) {
            Text(
                text = state.title,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.spacing),
                        top = dimensionResource(R.dimen.spacing),
                        end = dimensionResource(R.dimen.spacing),
                    )
                    .fillMaxWidth(),
                color = colorResource(R.color.header_one_title_text_color),
                maxLines = 2,
                style = QubThemeProviderConstants.typography.headerParentTitleText,
            )
        }
        // The shown description is a merge of the raw description and the cast details produced by
        // MediaUiMapper, which needs the current Context. It is rebuilt on every recomposition.
        val description = MediaUiMapper.buildDescription(LocalContext.current, state.description, state.castDetailsDto)
        if (description.isNotBlank()) {
            // The whole description block is skipped when the merged text is blank, even if cast
            // details exist but produce no text.
            ShortDescription(
                description,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing)),
            )
        }
        // Unlike the sections above, the information row is always emitted. When the item has no
        // logo, rating, year, duration, stc or library button, it is an empty row that still takes
        // its padding.
        buildGeneralInformation(state, showFullText)
        // All three conditions are needed: a resume UI state, a click callback and a non-blank
        // button label. If any one is missing, no resume button is drawn.
        if (state.videoParentResumeUiState != null && onVideoParentResumeClick != null &&
            state.videoParentResumeUiState.buttonLabel.isNotBlank()
        ) {
            VideoParentResumeView(
                state.videoParentResumeUiState,
                onVideoParentResumeClick,
                Modifier
                    .padding(
                        start = dimensionResource(R.dimen.spacing),
                        top = dimensionResource(R.dimen.large_spacing),
                        end = dimensionResource(R.dimen.spacing),
                    )
                    .align(Alignment.CenterHorizontally),
            )
        }
    }
}

/**
 * Lays out the row of channel logo, parental rating, year, duration, stc icon and library button.
 * The row's alignment, height, padding and label style come from a config chosen by showFullText.
 */
@Composable
private fun buildGeneralInformation(state: MediaCardItem, showFullText: Boolean) {
    // Full-text layout: items are start-aligned in a fixed-height row, with small top padding,
    // medium padding before the library button and the video-parent label style.
    val generalInformationConfig = if (showFullText) {
        GeneralInformationUiConfig(
            Arrangement.Start,
            dimensionResource(R.dimen.video_details_general_information_section_height),
            dimensionResource(R.dimen.small_spacing),
            dimensionResource(R.dimen.medium_spacing),
            QubThemeProviderConstants.typography.headerVideoParentAddToLibraryText,
        )
    } else {
        // Compact layout: items are centered and there is no top padding or library-button
        // padding. Dp.Unspecified makes the height modifier impose no constraint, so the row wraps
        // its content.
        GeneralInformationUiConfig(
            Arrangement.Center,
            Dp.Unspecified,
            0.dp,
            0.dp,
            QubThemeProviderConstants.typography.headerMediaParentAddToLibraryText,
        )
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.spacing),
                top = generalInformationConfig.rowPaddingTop,
                end = dimensionResource(R.dimen.spacing),
            )
            .height(generalInformationConfig.rowHeight),
        horizontalArrangement = generalInformationConfig.rowHorizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!state.channelLogoUrl.isNullOrBlank()) {
            SourceImage(
                state.channelLogoUrl,
                state.placeholderImage,
                Modifier.padding(end = dimensionResource(R.dimen.spacing)),
                R.dimen.more_menu_icon_size,
            )
        }
        // A single boolean resource picks both the rating icon variant and the blend mode below.
        // This keeps the two choices consistent with each other.
        val isParentalRatingOutlined = LocalContext.current.resources
            .getBoolean(R.bool.is_parental_rating_icon_outlined)
        val ratingDrawable = state.parentalRating?.let { getRatingIcon(it, isParentalRatingOutlined) }
        // SrcIn replaces the outlined icon's own colors with the tint inside its shape. DstIn
        // keeps the filled icon's colors and only applies the tint's alpha as a mask.
        val ratingBlendMode = if (isParentalRatingOutlined) BlendMode.SrcIn else BlendMode.DstIn
        // ratingDrawable is null when the item has no parentalRating, or when getRatingIcon gives
        // nothing for it. In that case no rating image is drawn.
        if (ratingDrawable != null) {
            Image(
                painter = painterResource(ratingDrawable),
                contentDescription = null,
                modifier = Modifier.size(
                    dimensionResource(R.dimen.media_parent_header_parental_rating_icon_width),
                    dimensionResource(R.dimen.media_parent_header_parental_rating_icon_height),
                ),
                colorFilter = ColorFilter.tint(colorResource(R.color.video_details_icon_color), ratingBlendMode),
            )
        }
        if (!state.releaseYear.isNullOrBlank()) {
            Text(
                text = state.releaseYear,
                modifier = Modifier.padding(start = dimensionResource(R.dimen.small_spacing)),
                color = colorResource(R.color.video_details_duration_text_color),
                style = QubThemeProviderConstants.typography.headerParentReleaseYearText,
            )
        }
        // Example: with a year and a duration, the duration goes through the
        // video_detail_formatted_duration string and gets no start padding, so it reads as a
        // suffix. With no year, the raw duration is shown with normal spacing.
        if (!state.formatDuration.isNullOrBlank()) {
            // The duration is formatted as a suffix when it follows the release year
            val durationText = if (!state.releaseYear.isNullOrEmpty()) {
                stringResource(R.string.video_detail_formatted_duration, state.formatDuration)
            } else {
                state.formatDuration
            }
            val durationStartPadding = if (!state.releaseYear.isNullOrEmpty()) {
                0.dp
            } else {
                dimensionResource(R.dimen.spacing)
            }
            Text(
                text = durationText,
                modifier = Modifier.padding(start = durationStartPadding),
                color = colorResource(R.color.video_details_duration_text_color),
                style = QubThemeProviderConstants.typography.headerParentFormatDurationText,
            )
        }
        // stc is a plain flag on the item. When it is true, the ic_stc icon is shown after the
        // duration.
        if (state.stc) {
            Image(
                painter = painterResource(R.drawable.ic_stc),
                contentDescription = null,
                modifier = Modifier.padding(start = dimensionResource(R.dimen.small_spacing)),
            )
        }
        // The library button and its label appear together. The button's start padding and the
        // label style differ between the two configs, while the label text is always
        // title_library.
        if (state.libraryButtonVisible) {
            QubLibraryButton(
                state,
                R.dimen.header_one_loading_button_size,
                R.color.add_to_library_label_color,
                Modifier.padding(start = generalInformationConfig.libraryButtonPaddingStart),
            )
            Text(
                text = stringResource(R.string.title_library),
                modifier = Modifier.padding(start = dimensionResource(R.dimen.small_spacing)),
                color = colorResource(R.color.add_to_library_label_color),
                style = generalInformationConfig.libraryButtonLabelStyle,
            )
        }
    }
}
