/*
 * Renders a carousel card: a circular image for one item, with a badge overlaid when the item is
 * in the library. Card20 passes its arguments straight to Card20Core. Card20Core puts a
 * RoundedImageView inside a padded Box and gives it a Coil request for the item's image URL. A
 * click on the image navigates using the item's step data.
 */
package carousel.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.request.ImageRequest
import app.navigation.StepNavigator
import app.uistate.ItemUiState
import com.videotron.clubillico.R
import com.sydarix.qub.toolbox.convertWidthToPx
import gallaNia.compose.toPx

/**
 * Thin public entry point that adds nothing of its own, so callers and Card20Core always render
 * the same output.
 */
@Composable
internal fun Card20(
    state: ItemUiState.CardTwentyItemUiState,
    onMultiContentClickListener: StepNavigator,
) {
    Card20Core(state, onMultiContentClickListener)
}


@Composable
internal fun Card20Core(
    state: ItemUiState.CardTwentyItemUiState,
    onMultiContentClickListener: StepNavigator,
) {
    // The Box stacks its children, so the badge added later draws on top of the image.
    Box(
        modifier =
        Modifier.padding(
            horizontal = dimensionResource(id = R.dimen.six_dp_spacing),
            vertical = dimensionResource(id = R.dimen.medium_spacing)
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The request is built here with Coil's SVG decoder, so SVG image URLs can be shown. It is
        // passed as the model, and a non-null model takes precedence over the URL that
        // RoundedImageView would otherwise build from imageUrl and size.
        RoundedImageView(
            model =
            ImageRequest
                .Builder(LocalContext.current)
                .data(state.imageUrl)
                .decoderFactory(coil.decode.SvgDecoder.Factory())
                .build(),
            imageUrl = state.imageUrl,
            placeholderRes = R.drawable.placeholder_app,
            size =
            convertWidthToPx(
                LocalContext.current,
                toPx(dimensionResource(id = R.dimen.card_seventeen_card_width))
            ),
            isElevated = false,
            elevatedByDefault = false,
            showGradient = true,
            modifier = Modifier
                .sizeIn(
                    maxWidth = dimensionResource(id = R.dimen.width_card_twenty_carousel),
                    maxHeight = dimensionResource(id = R.dimen.width_card_twenty_carousel)
                )
                .align(Alignment.Center)
                .padding(dimensionResource(id = R.dimen.very_small_spacing)),
            gradientStartRes = R.color.greyLight,
            gradientEndRes = R.color.greyLight,
            cornerRadius = dimensionResource(id = R.dimen.one_dp_spacing),
            onClick = { onMultiContentClickListener.navigateTo(state.stepData) }
        )
        // The badge is composed only while isInLibrary is true, and the next recomposition adds or
        // removes it. It is aligned to the Box's top end, so it overlaps the image's corner.
        if (state.isInLibrary) {
            // contentDescription is null, so accessibility services treat the badge as decorative.
            Image(painter = painterResource(id = R.drawable.ic_checkbox_grey_background),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd))
        }
    }

}
