/*
 * Draws a clickable card for a CardSevenItemUiState, or a shimmer animation placeholder for any
 * other UiState2. Card07 picks the branch by the state's type. Card07Core then chooses a
 * full-width horizontal Row for artist search results or a fixed-width vertical Column otherwise,
 * and sends a tap to the navigator with the item's stepData. Card07Content draws the rounded
 * image, an optional permission overlay and up to two lines of primary text inside that container.
 * The isSearchArtist flag is passed through all three and controls layout, alignment, image size
 * and text padding.
 */
package carousel.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.videotron.clubillico.R
import gallaNia.compose.QubLottieAnimation
import androidx.compose.foundation.layout.size
import app.navigation.StepNavigator
import app.uistate.ItemUiState
import app.uistate.UiState2
import app.theme.QubThemeProviderConstants

@Composable
fun Card07(
    state: UiState2,
    navigator: StepNavigator?,
    modifier: Modifier = Modifier,
    isSearchArtist: Boolean = false
) {
    // The first branch smart-casts the state so it can be passed on as the item. Every other
    // state, loading included, shows the placeholder.
    when (state) {
        is ItemUiState.CardSevenItemUiState -> {
            Card07Core(
                item = state,
                navigator = navigator,
                modifier = modifier,
                isSearchArtist
            )
        }

        else -> {
            // Loading placeholder shown until the card's data is available
            Box(
                modifier = modifier
                    .padding(dimensionResource(id = R.dimen.small_spacing))
                    .width(dimensionResource(id = R.dimen.ref_card_seven_width))
                    .height(dimensionResource(id = R.dimen.ref_card_seven_height)),
                contentAlignment = Alignment.TopStart
            ) {
                // The animation fills a box sized by the card-seven width and height dimens plus
                // small_spacing padding.
                QubLottieAnimation(
                    lottieFileName = "shimmer_card7.json",
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

@Composable
private fun Card07Core(
    item: ItemUiState.CardSevenItemUiState,
    navigator: StepNavigator?,
    modifier: Modifier = Modifier,
    isSearchArtist: Boolean = false
) {

    // The search layout fills the available width with compact vertical padding. The carousel
    // layout instead takes the fixed width_music_carousel_horizontal width.
    if (isSearchArtist) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.small_spacing), vertical = dimensionResource(id = R.dimen.extra_small_spacing))
                .clickable {
                    // If the navigator is null, the card is still clickable but the tap does
                    // nothing.
                    navigator?.navigateTo(item.stepData)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Card07Content emits a Box and a Text as siblings, so in this Row the text sits to
            // the right of the image, vertically centered.
            Card07Content(item = item, isSearchArtist = true)
        }
    } else {
        Column(
            modifier = modifier
                .padding(start = dimensionResource(id = R.dimen.small_spacing), top = dimensionResource(id = R.dimen.extra_small_spacing), end = dimensionResource(id = R.dimen.small_spacing))
                .width(dimensionResource(id = R.dimen.width_music_carousel_horizontal))
                .clickable {
                    navigator?.navigateTo(item.stepData)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In this Column the same two children stack, with the text centered under the image.
            Card07Content(item = item, isSearchArtist = false)
        }
    }

}

@Composable
private fun Card07Content(
    item: ItemUiState.CardSevenItemUiState,
    isSearchArtist: Boolean
) {
    // Text is start-aligned next to the image in search rows and centered under it in the
    // carousel.
    val txtStyle = QubThemeProviderConstants.typography.body1.copy(
        color = colorResource(id = R.color.card_seven_primary_text_color),
        textAlign = if (isSearchArtist) TextAlign.Start else TextAlign.Center
    )

    val isImageElevation = item.isImageElevation
    val isBackgroundStroke = item.isBackgroundStroke
    // Search results use search_artist_result_image_size and carousel cards use
    // multi_content_rounded_image_size. This dimension, not the size argument below, sets the
    // drawn size.
    val size = dimensionResource(id = if (isSearchArtist) R.dimen.search_artist_result_image_size else R.dimen.multi_content_rounded_image_size)

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The image is elevated only when the item's isImageElevation is set, and shows the
        // gradient only when isBackgroundStroke is set. aspectRatio(1f) keeps it square after the
        // padding.
        RoundedImageView(
            imageUrl = item.imageUrl,
            placeholderRes = R.drawable.placeholder_app,
            size = 1080,
            isElevated = isImageElevation,
            elevatedByDefault = false,
            showGradient = isBackgroundStroke,
            modifier = Modifier
                .size(size)
                .padding(dimensionResource(id = R.dimen.extra_small_spacing))
                .aspectRatio(1f)
                .align(Alignment.Center)
        )
        // Overlay shown on content the user has no access to
        if (!item.isPermissionGranted) {
            // The overlay icon sits at the bottom center of the image and has no content
            // description.
            Image(
                painter = painterResource(id = R.drawable.ic_permission),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
    // The padding depends on the mode: search mode adds horizontal spacing from the image,
    // carousel mode adds vertical small_spacing below it. Titles longer than two lines end with an
    // ellipsis.
    Text(
        text = item.primaryInfo,
        modifier = Modifier.padding(
            vertical = if (isSearchArtist) 0.dp else dimensionResource(
                id = R.dimen.small_spacing
            ), horizontal = if (isSearchArtist) dimensionResource(
                id = R.dimen.spacing
            ) else 0.dp
        ),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        style = txtStyle,
    )
}
