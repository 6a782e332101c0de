/*
 * Draws the expanded sticky card in one Box, stacking in drawing order: the image, the gradient
 * title column at the bottom, then the play button and the two permission icons. Any other state
 * falls back to the collapsed card. A tap anywhere on the box navigates to the state's item
 * through the StepNavigator.
 */
package multicontent.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.navigation.StepNavigator
import app.theme.QubThemeProviderConstants
import app.uistate.UiState
import app.uistate.UiState2
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubPlayButton

/**
 * The large sticky card: a 16:9 image across the whole width with the title over its lower part.
 * Any state other than a CardStickyItemUiState gets the same shimmer as the collapsed card.
 */
@Composable
fun CardStickyExpanded(
    state: UiState2,
    onMultiContentClickListener: StepNavigator
) {
    // The return stops here, so a fallback state never draws the expanded layout.
    if (state !is UiState.CardStickyItemUiState) {
        CardStickyCollapsed(state, onMultiContentClickListener)
        return
    }
    // 1.7777778 is 16/9, so the height follows from the width. For example, a width of 360dp gives
    // a height of 202.5dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.7777778f)
            .clickable { onMultiContentClickListener.navigateTo(state.item) }
    ) {
        QubAsyncImage(state.imageUrl, Modifier.fillMaxSize(), state.placeholderImage, 1080)
        // Drawn after the image, so the gradient and title sit on top of its lower edge and the
        // title stays readable over any picture.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        0f to colorResource(R.color.card_sticky_title_background_top_color),
                        1f to colorResource(R.color.card_sticky_title_background_bottom_color)
                    )
                )
        ) {
            // The live tag sits above the title and only appears for live states.
            if (state.isLive) {
                Image(
                    painter = painterResource(R.drawable.ic_tag_live_medium),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.twenty_dp_spacing),
                        top = dimensionResource(R.dimen.small_spacing)
                    )
                )
            }
            // Long titles are cut after three lines with an ellipsis, which bounds the column's
            // height.
            Text(
                text = state.title,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.twenty_dp_spacing),
                    top = dimensionResource(R.dimen.extra_small_spacing),
                    end = dimensionResource(R.dimen.spacing),
                    bottom = dimensionResource(R.dimen.spacing)
                ),
                style = QubThemeProviderConstants.typography.h3SemiBold,
                color = colorResource(R.color.card_sticky_title_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
        // The play button reuses the collapsed card's button size and is drawn after the column,
        // so it sits above the gradient.
        if (state.isPlayable) {
            QubPlayButton(
                state.playButtonIconRes,
                state.playButtonColorRes,
                R.dimen.card_sticky_collapsed_play_button_size,
                Modifier
                    .padding(dimensionResource(R.dimen.spacing))
                    .align(Alignment.BottomEnd)
            )
        }
        // The key icon has no padding, so it sits flush with the top-right corner.
        if (state.showPermissionKey) {
            Image(
                painter = painterResource(R.drawable.ic_permission_key_topright),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
        // Both icons can show together. The lock is drawn last, so it covers the key where they
        // overlap.
        if (!state.hasPermission) {
            Image(
                painter = painterResource(R.drawable.ic_permission),
                contentDescription = null,
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.spacing))
                    .align(Alignment.TopEnd)
            )
        }
    }
}
