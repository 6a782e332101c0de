/*
 * Renders the collapsed form of a sticky card as a row split into an image half with overlay icons
 * and a title half on a gradient. CardStickyCollapsed picks between that layout and a
 * Lottie-animated box from the runtime type of the state. CardStickyCollapsedCore draws the layout
 * from the state's flags. The row's height is set by the image half through intrinsic measurement,
 * and a tap anywhere on the row hands the state's item to the navigator.
 */
package multicontent.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.videotron.clubillico.R

import app.navigation.StepNavigator
import app.theme.QubThemeProviderConstants
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubLottieAnimation
import gallaNia.compose.QubPlayButton
import app.uistate.UiState
import app.uistate.UiState2

/**
 * Entry point that accepts any UiState2 and draws the card layout only for a
 * CardStickyItemUiState.
 */
@Composable
fun CardStickyCollapsed(
    state: UiState2,
    onMultiContentClickListener: StepNavigator
) {
    // The type check smart-casts state, so the core composable gets the narrower type without an
    // explicit cast.
    if (state is UiState.CardStickyItemUiState) {
        CardStickyCollapsedCore(
            state = state,
            onMultiContentClickListener = onMultiContentClickListener
        )
    } else {
        // Any other state type lands here: a full-width box capped at the collapsed card height
        // with the default card background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = dimensionResource(R.dimen.card_sticky_collapsed_height))
                .background(colorResource(R.color.card_default_background))
        ) {
            // Fills the capped box, so the animation is never taller than the real card's height
            // limit.
            QubLottieAnimation(
                "shimmer_card13.json",
                Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Lays out the card as two equal-width halves, using weight(1f) on each.
 */
@Composable
fun CardStickyCollapsedCore(
    state: UiState.CardStickyItemUiState,
    onMultiContentClickListener: StepNavigator
) {

    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, which the image
    // half supplies through its fixed aspect ratio.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clickable {
                // The whole row is the click target, so taps on the image, the icons or the title
                // all navigate to the same item.
                onMultiContentClickListener.navigateTo(state.item)
            }
    ) {
        // Children of this Box are stacked in declaration order, so each later icon is drawn over
        // the image and over earlier icons.
        Box(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
        ) {
            // The aspect ratio derives the image height from the half-row width, and this height
            // then becomes the row height.
            QubAsyncImage(
                state.imageUrl,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.7777778f, true),
                state.placeholderImage,
                540
            )

            // The play button is pinned to the bottom-end corner, inset by the small spacing on
            // both edges.
            if (state.isPlayable) {
                QubPlayButton(
                    state.playButtonIconRes,
                    state.playButtonColorRes,
                    R.dimen.card_sticky_collapsed_play_button_size,
                    Modifier
                        .padding(
                            end = dimensionResource(R.dimen.small_spacing),
                            bottom = dimensionResource(R.dimen.small_spacing)
                        )
                        .align(Alignment.BottomEnd)
                )
            }
            // The permission-key icon sits flush in the top-end corner with no padding.
            if (state.showPermissionKey) {
                Image(
                    painter = painterResource(R.drawable.ic_permission_key_topright),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                )
            }
            // Shown when the user lacks permission. It shares the top-end corner with the key
            // icon, offset by a padding that grows with isLarge.
            if (!state.hasPermission) {
                Image(
                    painter = painterResource(R.drawable.ic_permission),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(if (state.isLarge) {
                                R.dimen.spacing
                            } else {
                                R.dimen.small_spacing
                            }),
                            end = dimensionResource(if (state.isLarge) {
                                R.dimen.spacing
                            } else {
                                R.dimen.small_spacing
                            })
                        )
                        .align(Alignment.TopEnd)
                )
            }
        }

        // Under fillMaxHeight's fixed constraint, the 1.dp height is coerced up to the row height,
        // so the column still spans the full image height.
        Column(
            verticalArrangement = Arrangement.Bottom,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                // Keeps the title column from driving the row's intrinsic height
                .height(1.dp)
                .background(
                    brush = Brush.verticalGradient(
                        0f to colorResource(R.color.card_sticky_title_background_top_color),
                        1f to colorResource(R.color.card_sticky_title_background_bottom_color)
                    )
                )
        ) {
            // Because of the Bottom arrangement, the live tag sits directly above the title at the
            // lower edge of the gradient. Its size variant follows isLarge.
            if (state.isLive) {
                Image(
                    painter = painterResource(if (state.isLarge) {
                        R.drawable.ic_tag_live_medium
                    } else {
                        R.drawable.ic_tag_live_small
                    }),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.twenty_dp_spacing),
                            top = dimensionResource(R.dimen.small_spacing)
                        )
                )
            }

            // The title is limited to three lines with an ellipsis. Its style switches between h3
            // and h4 semibold on isLarge, matching the other size-dependent choices in this
            // layout.
            Text(
                text = state.title,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.twenty_dp_spacing),
                        top = dimensionResource(R.dimen.extra_small_spacing),
                        end = dimensionResource(R.dimen.spacing),
                        bottom = dimensionResource(R.dimen.small_spacing)
                    ),
                style = if (state.isLarge) QubThemeProviderConstants.typography.h3SemiBold else QubThemeProviderConstants.typography.h4SemiBold,
                color = colorResource(R.color.card_sticky_title_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}
