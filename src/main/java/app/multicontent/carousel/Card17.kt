/*
 * Renders one carousel card: an elevated card with a 2:3 aspect ratio and an optional uppercase
 * tag under it. CarouselCard checks whether the UiState2 it receives is a
 * CardSeventeenItemUiState. If it is, CarouselCardCore draws the image and overlay icons. Any
 * other state shows a shimmer animation instead. Clicks navigate to the item's destination only
 * for that item state, and only when a navigator is supplied.
 */
package app.multicontent.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.navigation.StepNavigator
import app.uistate.ItemUiState
import app.uistate.UiState2
import com.sydarix.qub.toolbox.convertWidthToPx
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.SourceImage
import gallaNia.compose.conditional
import gallaNia.compose.toPx
import gallaNia.compose.QubLottieAnimation

@Composable
fun CarouselCard(
    state: UiState2,
    navigator: StepNavigator?,
    modifier: Modifier = Modifier
) {

    // The Column holds the card and the tag beneath it, centred horizontally, with small side
    // spacing and extra-small top and bottom spacing around both.
    Column(
        modifier = modifier.padding(
            start = dimensionResource(R.dimen.small_spacing),
            end = dimensionResource(R.dimen.small_spacing),
            bottom = dimensionResource(R.dimen.extra_small_spacing),
            top = dimensionResource(R.dimen.extra_small_spacing)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When the item asks to fill width, fillMaxWidth is applied before width(), so it fixes
        // the width and the later width() cannot change it. aspectRatio then derives height from
        // width as width times 3/2, so a 120dp wide card is 180dp tall. The safe cast in clickable
        // makes taps on the shimmer placeholder do nothing, and a null navigator also ignores
        // taps.
        ElevatedCard(
            colors = CardDefaults.elevatedCardColors(containerColor = colorResource(R.color.card_default_background)),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = dimensionResource(R.dimen.card_elevation)),
            shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_corners_icon)),
            modifier = Modifier
                .conditional(state is ItemUiState.CardSeventeenItemUiState && state.fillWidth) { fillMaxWidth() }
                .width(dimensionResource(R.dimen.card_seventeen_card_width))
                .aspectRatio(2f / 3f)
                .clickable {
                    (state as? ItemUiState.CardSeventeenItemUiState)?.let { navigator?.navigateTo(it.destination) }
                }
        ) {
            // The type check smart-casts state, so the core composable gets the concrete item type
            // it requires.
            if (state is ItemUiState.CardSeventeenItemUiState) {
                CarouselCardCore(state)
            } else {
                // Placeholder shown for every state that is not the item state.
                QubLottieAnimation("shimmer_card3.json", Modifier.fillMaxSize())
            }
        }
        // The tag needs both the item state and a non-blank tag. It keeps the fixed card width
        // even when the card itself fills the width.
        if (state is ItemUiState.CardSeventeenItemUiState && state.tag.isNotBlank()) {
            QubDisplayableTag(
                text = state.tag.uppercase(),
                textColor = state.tagTextColor,
                backgroudColor = state.tagButtonBackgroundColor,
                modifier = Modifier
                    .width(dimensionResource(R.dimen.card_seventeen_card_width))
                    .padding(top = dimensionResource(R.dimen.extra_small_spacing))
            )
        }
    }
}

@Composable
fun CarouselCardCore(state: ItemUiState.CardSeventeenItemUiState) {
    // Box children are stacked in declaration order, so the image is drawn first and the badge and
    // icons appear on top of it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The last positional argument is the card width dimension, converted to pixels through
        // toPx and convertWidthToPx with the current context.
        QubAsyncImage(
            state.imageUrl,
            modifier = Modifier.fillMaxSize(),
            placeholder = state.placeholderImage,
            convertWidthToPx(LocalContext.current, toPx(dimensionResource(R.dimen.card_seventeen_card_width)))
        )
        // The source badge is skipped for a blank URL and gets an empty trailing lambda.
        if (state.sourceImageUrl.isNotBlank()) {
            SourceImage(
                imageUrl = state.sourceImageUrl,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.small_spacing),
                    top = dimensionResource(R.dimen.small_spacing)
                ),
                widthRes = R.dimen.card_seventeen_card_source_image_diameter,
                placeholder = R.drawable.placeholder_app
            ) {}
        }
        // The reserved key icon sits in the top-right corner. It does not depend on the permission
        // icon, so both can show at once.
        if (state.isReserved) {
            Image(
                painter = painterResource(R.drawable.ic_permission_key),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
        // Shown in the bottom-right corner, padded in from the edges, whenever permission is not
        // granted.
        if (state.isPermissionGranted.not()) {
            Image(
                painter = painterResource(R.drawable.ic_permission),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        end = dimensionResource(R.dimen.small_spacing),
                        bottom = dimensionResource(
                            R.dimen.small_spacing
                        )
                    )
                    .align(Alignment.BottomEnd)
            )
        }
    }
}
