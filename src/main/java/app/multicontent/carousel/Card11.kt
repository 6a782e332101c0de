/*
 * Draws the list card in Compose from an item state. A fixed-width row holds the image column,
 * then a text column that takes the remaining width, then the dots at the end. Tapping the row
 * navigates to the item's step through the StepNavigator, while tapping the dots goes to the
 * more-menu listener instead. Sizes, colours and text styles come from resources and AppTheme, so
 * the card follows the app theme.
 */
package app.multicontent.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.navigation.StepNavigator
import app.uistate.ContentUiState
import app.uistate.ItemUiState
import app.uistate.UiState2
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubProgressIndicator
import moremenu.ContentMoreMenuListener
import theme.AppTheme

/**
 * The list card: a square image, then the epigraph, primary, secondary and tertiary texts, and the
 * more-menu dots when the item has a menu. Only a CardElevenItemUiState draws anything.
 */
@Composable
fun Card11(
    state: UiState2,
    moreMenuListener: ContentMoreMenuListener?,
    onMultiContentClickListener: StepNavigator,
) {
    // Any other state returns before a resource is read, so nothing is drawn.
    if (state !is ItemUiState.CardElevenItemUiState) return
    val spacing = dimensionResource(R.dimen.small_spacing)
    Row(
        modifier = Modifier
            .width(dimensionResource(R.dimen.hero_item_container_width))
            .padding(spacing)
            .clickable { onMultiContentClickListener.navigateTo(state.stepData) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            // The image is a square twice the video-button size. It is clipped to a circle when
            // isImageRound is true and to rounded corners otherwise.
            QubAsyncImage(
                state.imageUrl,
                Modifier
                    .size(dimensionResource(R.dimen.card_eleven_video_button_size) * 2)
                    .clip(if (state.isImageRound) CircleShape else RoundedCornerShape(dimensionResource(R.dimen.rounded_corners_icon))),
                placeholder = state.placeholderImage
            )
            if (state.progress > 0) {
                // The bar has the image's width so it lines up under it, and progress of 0 or less
                // draws no bar.
                QubProgressIndicator(state.progress, Modifier.width(dimensionResource(R.dimen.card_eleven_video_button_size) * 2))
            }
        }
        Column(modifier = Modifier.weight(1f).padding(start = spacing)) {
            // Blank texts are skipped, so later lines move up. The style follows the list index
            // rather than the line's position on screen: with an empty epigraph, the primary info
            // comes first and still gets the primary style.
            listOf(state.epigraphText, state.primaryInfo, state.secondaryInfo, state.tertiaryInfo).forEachIndexed { index, text ->
                if (text.isNotBlank()) {
                    Text(
                        text = text,
                        color = colorResource(R.color.multi_content_carousel_title_text_color),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = if (index == 1) AppTheme.typography.cardPrimaryInfo else AppTheme.typography.cardSecondaryInfo
                    )
                }
            }
        }
        // Copied to a local so that the is-check smart-casts it, letting the click lambda read
        // card.content.
        val card = state.card
        if (state.hasMoreMenu && card is ContentUiState.Configuration2) {
            // Its own clickable takes the tap before the row's does, so tapping the dots does not
            // navigate.
            Image(
                painter = painterResource(id = R.drawable.ic_dots_vertical_black_v2),
                contentDescription = null,
                modifier = Modifier.clickable { moreMenuListener?.onMoreMenuClick(card.content) },
                colorFilter = ColorFilter.tint(colorResource(id = R.color.card_two_menu_color))
            )
        }
    }
}
