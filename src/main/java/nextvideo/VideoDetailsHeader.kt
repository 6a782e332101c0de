/*
 * Renders a video's detail header as a vertical stack built from one VideoDetailsHeaderState:
 * genre tags, a title, a subtitle, an info row (channel logo, parental rating, year, duration and
 * an indicator icon), an availability date, and a description. Most sections appear only when
 * their state field has content, but the info row is always laid out at its fixed resource height,
 * even when every item in it is skipped. The click listener goes only to the description. Spacing,
 * colours and strings come from Android resources and typography from the theme constants, so the
 * function must run inside a composition that can resolve them.
 */
package nextvideo

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sydarix.qub.toolbox.formatGmtDate
import com.videotron.clubillico.R
import gallaNia.compose.QubFlowRow
import gallaNia.compose.ShortDescription
import gallaNia.compose.SourceImage
import app.rating.RatingIcons.getRatingIcon
import app.theme.QubThemeProviderConstants

/**
 * Holds no remembered state: everything is read from state on each recomposition, so the caller
 * updates the header by passing a new state instance.
 */
@Composable
fun VideoDetailsHeader(
    state: VideoDetailsHeaderState,
    onClickListener: View.OnClickListener?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // Genres
        if (!state.genres.isNullOrEmpty()) {
            // The Box supplies only the side and top padding; QubFlowRow lays the tags out with
            // 8dp horizontal and vertical gaps between them.
            Box(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.spacing),
                        top = dimensionResource(R.dimen.eighteen_dp_spacing),
                        end = dimensionResource(R.dimen.spacing)
                    )
            ) {
                QubFlowRow(
                    horizontalGap = 8.dp,
                    verticalGap = 8.dp
                ) {
                    // Each genre becomes one pill, for example "drama" shows as "DRAMA". Modifier
                    // order matters here: clip comes before background so the fill takes the
                    // rounded shape, and padding comes after background so the text sits inside
                    // the coloured area.
                    state.genres.forEach { genre ->
                        Text(
                            text = genre.uppercase(),
                            modifier = Modifier
                                .clip(
                                    RoundedCornerShape(
                                        dimensionResource(id = R.dimen.tag_corner_size)
                                    )
                                )
                                .background(
                                    color = colorResource(id = R.color.genre_tag_color)
                                )
                                .padding(
                                    start = dimensionResource(id = R.dimen.small_spacing),
                                    top = dimensionResource(id = R.dimen.very_small_spacing),
                                    end = dimensionResource(id = R.dimen.small_spacing),
                                    bottom = dimensionResource(id = R.dimen.genre_text_bottom_padding),
                                ),
                            color = colorResource(id = R.color.genre_tag_text_color),
                            style = QubThemeProviderConstants.typography.tag,
                        )
                    }
                }
            }
        }

        // A blank title hides this whole block, including any episode number.
        if (state.title.isNotBlank()) {
            // When an episode number is present, it and the title are passed to the episode_name
            // format resource in that order, so number "3" and title "Pilot" fill its first and
            // second arguments. A null or blank number falls back to the bare title.
            val ep_title_formatted = if (!state.episodeNumber.isNullOrBlank()) {
                stringResource(
                    id = R.string.episode_name,
                    state.episodeNumber,
                    state.title
                )
            } else {
                state.title
            }

            // Long titles are cut to two lines and end with an ellipsis.
            Text(
                text = ep_title_formatted,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.spacing),
                        top = dimensionResource(id = R.dimen.spacing),
                        end = dimensionResource(id = R.dimen.spacing)
                    )
                    .fillMaxWidth(),
                color = colorResource(id = R.color.video_details_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = QubThemeProviderConstants.typography.h3SemiBold,
            )
        }

        // Subtitle
        if (!state.details.isNullOrBlank()) {
            // The subtitle is held to a single line with an ellipsis.
            Text(
                text = state.details,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.spacing),
                        top = dimensionResource(id = R.dimen.small_spacing),
                        end = dimensionResource(id = R.dimen.spacing)
                    )
                    .fillMaxWidth(),
                color = colorResource(id = R.color.video_details_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QubThemeProviderConstants.typography.body2,
            )
        }

        // Duration and rating row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.video_details_general_information_section_height))
                .padding(
                    start = dimensionResource(id = R.dimen.spacing),
                    end = dimensionResource(id = R.dimen.spacing),
                    top = dimensionResource(id = R.dimen.small_spacing)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Channel Logo
            if (!state.channelLogoUrl.isNullOrBlank()) {
                // The end padding keeps the logo apart from the rating icon that follows.
                // placeholderImage is passed through as the image's placeholder.
                SourceImage(
                    imageUrl = state.channelLogoUrl,
                    placeholder = state.placeholderImage,
                    modifier = Modifier
                        .padding(end = dimensionResource(id = R.dimen.spacing)),
                    widthRes = R.dimen.more_menu_icon_size
                )
            }

            // Parental Rating
            val isParentalRatingIconOutlined =
                LocalContext.current.resources.getBoolean(R.bool.is_parental_rating_icon_outlined)
            // iconRes stays null when there is no parental rating, and the let below then draws no
            // icon. The outlined flag read from resources selects which icon set getRatingIcon
            // uses.
            val iconRes = state.parentalRating?.let {
                getRatingIcon(it, isParentalRatingIconOutlined)
            }
            // The tint blend mode depends on whether the rating icons are outlined or filled
            val blendMode = if (isParentalRatingIconOutlined) {
                // SrcIn keeps only the icon's alpha shape and paints it entirely in the tint
                // colour.
                BlendMode.SrcIn
            } else {
                // Modulate multiplies the tint with the icon's own colours, so its filled detail
                // is kept and only darkened or shaded.
                BlendMode.Modulate
            }

            iconRes?.let {
                // The size is fixed from width and height resources. The null contentDescription
                // leaves the icon out of accessibility reading.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(
                        width = dimensionResource(R.dimen.media_parent_header_parental_rating_icon_width),
                        height = dimensionResource(R.dimen.media_parent_header_parental_rating_icon_height)
                    ),
                    colorFilter = ColorFilter.tint(colorResource(R.color.video_details_icon_color), blendMode)
                )
            }

            // Release Year
            if (!state.releaseYear.isNullOrBlank()) {
                // The year is indented from the preceding item by small_spacing.
                Text(
                    text = state.releaseYear,
                    color = colorResource(id = R.color.video_details_duration_text_color),
                    style = QubThemeProviderConstants.typography.caption1,
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.small_spacing))
                )
            }

            // Duration
            if (!state.formatDuration.isNullOrBlank()) {
                // With no year, the duration string is shown as is. With a year, it is wrapped in
                // the video_detail_formatted_duration format resource so it reads as a
                // continuation of the year.
                val duration = if(state.releaseYear.isNullOrEmpty()){
                    state.formatDuration
                } else {
                    stringResource(
                        R.string.video_detail_formatted_duration,
                        state.formatDuration
                    )
                }

                // The start padding mirrors the branch above: full spacing when it stands alone,
                // and 0dp when it follows the year text.
                Text(
                    text = duration,
                    color = colorResource(id = R.color.video_details_duration_text_color),
                    style = QubThemeProviderConstants.typography.caption1,
                    modifier = Modifier.padding(start = if(state.releaseYear.isNullOrEmpty()){
                        dimensionResource(R.dimen.spacing)
                    } else {
                        0.dp
                    })
                )
            }

            // STC indicator
            if (state.stc) {
                // Shown only when the stc flag is true. The icon has no content description.
                Image(
                    painter = painterResource(id = R.drawable.ic_stc),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.small_spacing))
                )
            }
        }

        // Available until
        if(!state.expirationDate.isNullOrBlank()){
           // The raw expiration string is passed through formatGmtDate, and the result fills the
           // available_until format resource.
           val s = stringResource(
               id = R.string.available_until,
               formatGmtDate(state.expirationDate)
           )
            // Uses the accent colour so the deadline stands out from the surrounding body text.
            Text(
                text = s,
                color = colorResource(id = R.color.video_details_text_accent_color),
                style = QubThemeProviderConstants.typography.body2,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.spacing),
                        end = dimensionResource(id = R.dimen.spacing),
                        top = dimensionResource(id = R.dimen.small_spacing)
                    )
                    .fillMaxWidth(),
            )
        }

        // Description with ShortDescription component
        if (state.description.isNotBlank()) {
            // A blank description hides this block. The click listener, which may be null, is
            // handed to ShortDescription unchanged, and this is the only place in the header that
            // uses it.
            ShortDescription(
                text = state.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen.spacing)),
                onClick = onClickListener
            )
        }

    }
}
