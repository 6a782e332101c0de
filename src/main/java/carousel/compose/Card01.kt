/*
 * Draws one carousel card from a UiState2. Card01 checks the state's subtype and shows either a
 * loaded card, made of a 16:9 image header (Card01Header) and up to three text lines
 * (Card01Content), or a fixed-height box showing either a tinted blurred image or a shimmer
 * animation. During composition Card01 writes its width into the file-level cardImageWidth.
 * Card01Header reads that value back through getCardImageWidth to size its image request, so
 * Card01 must run before the header reads it. Taps navigate only when the state is a loaded card.
 */
package carousel.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation.StepNavigator
import app.theme.QubThemeProviderConstants
import app.uistate.ContentUiState
import app.uistate.ItemUiState
import app.uistate.UiState2
import com.sydarix.qub.toolbox.convertWidthToPx
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.QubExternalLink
import gallaNia.compose.QubProgressIndicator
import gallaNia.compose.SourceImage
import gallaNia.compose.toPx
import gallaNia.compose.QubLottieAnimation
import java.util.Locale

// Width of the card image, refreshed each time Card01 is composed.
private var cardImageWidth = 0.dp

/**
 * Returns the width most recently stored by Card01. It is 0.dp until Card01 has composed at least
 * once.
 */
fun getCardImageWidth(): Dp {
    return cardImageWidth
}

@Composable
fun Card01(
    state: UiState2,
    onMultiContentClickListener: StepNavigator,
    cardModifier: Modifier = Modifier
) {
    // This assignment runs first because Card01Header reads the value through getCardImageWidth
    // later in the same composition. That keeps the column width and the image request width in
    // step.
    cardImageWidth = dimensionResource(R.dimen.card_one_image_width)
    Column(
        modifier = cardModifier
            .padding(
                start = dimensionResource(id = R.dimen.small_spacing),
                top = dimensionResource(id = R.dimen.extra_small_spacing),
                end = dimensionResource(id = R.dimen.small_spacing)
            )
            .width(cardImageWidth)
            .clickable {
                // The click modifier is attached for every state, but only a loaded
                // CardOneItemUiState navigates. A tap on any other state does nothing.
                if (state is ItemUiState.CardOneItemUiState) {
                    onMultiContentClickListener.navigateTo(state.stepData)
                }
            },
        horizontalAlignment = Alignment.Start
    ) {
        // The smart cast here lets the header and content receive the loaded state directly. Every
        // other UiState2 falls through to the fixed-height box below.
        if (state is ItemUiState.CardOneItemUiState) {
            Card01Header(state = state)
            Card01Content(state = state)
        } else {
            Box(
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.extra_small_spacing))
                    .fillMaxWidth()
                    .height(
                        dimensionResource(id = R.dimen.ref_card_one_height)
                    )

            ) {
                // The safe cast gives null for states that are not RefCardOneItemUiState, and
                // comparing with true turns that null into false. So only a ref card with asPlayer
                // set shows the blurred image; every other case shows the shimmer.
                if ((state as? ItemUiState.RefCardOneItemUiState)?.asPlayer == true) {
                    Image(
                        painter = painterResource(R.drawable.card01_blur),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(colorResource(R.color.carousel_overlay_card_tint))
                    )
                } else {
                    // The animation is loaded by asset file name and fills the whole box.
                    QubLottieAnimation("shimmer_card1.json", Modifier.fillMaxSize())
                }
            }
        }
    }
}


@Composable
fun Card01Content(state: ItemUiState.CardOneItemUiState) {
    // The primary line is always shown, even when empty, and is cut with an ellipsis after two
    // lines.
    Text(
        text = state.primaryInfo,
        color = colorResource(R.color.card_one_primary_text_color),
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.small_spacing)),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = QubThemeProviderConstants.typography.card1Text
    )
    // Blank secondary or tertiary text is skipped entirely, so no extra top padding is left
    // behind.
    if (state.secondaryInfo.isNotBlank()) {
        Text(
            text = state.secondaryInfo,
            color = colorResource(R.color.card_one_secondary_text_color),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.extra_small_spacing)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = QubThemeProviderConstants.typography.caption1
        )
    }
    if (state.tertiaryInfo.isNotBlank()) {
        Text(
            text = state.tertiaryInfo,
            color = colorResource(R.color.card_one_tertiary_text_color),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.extra_small_spacing)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = QubThemeProviderConstants.typography.caption1
        )
    }
}


@Composable
fun Card01Header(state: ItemUiState.CardOneItemUiState) {
    // Only the width comes from the parent column, so the 16:9 ratio sets the height. For example,
    // a 160dp-wide card gets a header 90dp tall.
    ElevatedCard(
        modifier = Modifier
            .aspectRatio(16f / 9f),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = dimensionResource(id = R.dimen.small_elevation)
        ),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius))
    ) {
        Box {
            val context = LocalContext.current
            // The stored card width is converted with toPx and then passed through
            // convertWidthToPx. The result is used as the width argument of the image request
            // below, despite the variable's name.
            val screenSpecificHeight = convertWidthToPx(
                context,
                toPx(getCardImageWidth())
            )
            // This image is composed first, so every later child of the Box is drawn on top of it.
            QubAsyncImage(
                imageUrl = state.imageUrl,
                modifier = Modifier.fillMaxSize(),
                placeholder = state.defaultImage,
                width = screenSpecificHeight
            )
            // The small source icon is overlaid in the top-start corner only when placeholderImage
            // has text. If its URL cannot load, the app placeholder drawable is shown instead.
            if (state.placeholderImage.isNotBlank()) {
                SourceImage(
                    imageUrl = state.placeholderImage,
                    placeholder = R.drawable.placeholder_app,
                    onClick = {},
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.small_spacing),
                            top = dimensionResource(id = R.dimen.small_spacing)
                        )
                        .size(dimensionResource(R.dimen.tag_icon_width))
                        .align(Alignment.TopStart)
                )
            }
            // The external-link badge sits in the top-end corner and takes its sizes as dimension
            // resource ids, not as Dp values.
            if (state.isLink) {
                QubExternalLink(
                    backgroundSize = R.dimen.card_external_link_icon_background_size,
                    iconSize = R.dimen.card_one_external_link_icon_size,
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen.extra_small_spacing))
                        .align(Alignment.TopEnd)
                )
            }
            // This row, anchored bottom-end, holds the tag and the permission icon side by side.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.small_spacing),
                        vertical = dimensionResource(id = R.dimen.small_spacing)
                    )
            ) {
                if (state.tag.isNotBlank()) {
                    // Locale.ROOT keeps the uppercasing the same on every device, whatever its
                    // language setting.
                    val tag = state.tag.uppercase(Locale.ROOT)
                    QubDisplayableTag(
                        tag,
                        state.tagTextColor,
                        state.tagButtonBackgroundColor
                    )
                }
                // The spacer is added even when there is no tag, so the permission icon keeps a
                // small gap from the row's start.
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.small_spacing)))
                // The permission icon appears only when hasPermission is false.
                if (state.hasPermission.not()) {
                    Image(painter = painterResource(R.drawable.ic_permission), contentDescription = null)
                }
            }
            // The bar is shown only for strictly positive progress, so 0, -1 and any other
            // negative value hide it.
            if (state.progress != -1 && state.progress > 0) {
                // The bar is composed after the row, so it is drawn over the image's bottom edge
                // across the full card width.
                QubProgressIndicator(
                    state.progress,
                    Modifier
                        .height(dimensionResource(R.dimen.card_one_progressbar_height))
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                )
            }
        }

    }
}
