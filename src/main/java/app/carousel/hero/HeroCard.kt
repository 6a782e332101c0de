/*
 * Renders a fixed-size hero carousel card from an ItemUiState. Until the state is a
 * CardNineteenItemUiState, the card shows a Lottie animation; after that it shows the full card
 * content. Card19 reads the card width, height and small spacing from dimension resources into
 * file-level variables, then calls CardContent, which reads containerWidth to compute textWidth,
 * the width passed to the image loader. Because CardContent relies on values Card19 writes, it has
 * to run inside Card19's composition after those assignments. Taps on the card body and on the
 * optional button both send the item's stepData to the same StepNavigator.
 */
package app.carousel.hero

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.videotron.clubillico.R
import gallaNia.compose.QubProgressIndicator
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.QubLiveTag
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.SourceImage
import gallaNia.compose.QubLottieAnimation
import app.navigation.StepNavigator
import theme.AppTheme
import app.uistate.ItemUiState
import app.uistate.ItemUiState.CardNineteenItemUiState
import java.util.Locale

/**
 * Draws the elevated card and, for a loaded item with a non-blank tag, a tag overlapping its
 * bottom edge; the outer Box lets the tag be aligned against the card's bounds.
 */
@Composable
fun Card19(state: ItemUiState, onMultiContentClickListener: StepNavigator) {
    // These assignments overwrite the file-level variables on every composition, so CardContent
    // below reads the current resource values; smallSpacing is read in this file only for the
    // card's horizontal padding.
    containerWidth = dimensionResource(R.dimen.hero_item_container_width)
    containerHeight = dimensionResource(R.dimen.hero_item_container_height)
    smallSpacing = dimensionResource(R.dimen.small_spacing)

    // The Box stacks its children in order, so the tag declared after the card draws on top of it.
    Box {
        // The bottom padding leaves room under the card for the hanging tag. The click handler is
        // attached for every state but only navigates for a CardNineteenItemUiState, so taps on
        // the loading animation do nothing.
        ElevatedCard(
            modifier = Modifier
                .padding(
                    start = smallSpacing,
                    end = smallSpacing,
                    bottom = dimensionResource(R.dimen.hero_item_large_margin)
                )
                .width(containerWidth)
                .height(containerHeight)
                .clickable { if (state is CardNineteenItemUiState) onMultiContentClickListener.navigateTo(state.stepData) },
            colors = CardDefaults.elevatedCardColors(containerColor = colorResource(R.color.card_default_background)),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = dimensionResource(R.dimen.card_elevation)),
            shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_corners_background)),
        ) {
            // Any state other than CardNineteenItemUiState is treated as still loading and fills
            // the card with the animation asset.
            if (state is CardNineteenItemUiState)
                CardContent(state, onMultiContentClickListener)
            else
                QubLottieAnimation(
                    "shimmer_card19.json",
                    modifier = Modifier
                        .fillMaxSize(),
                )
        }

        // A blank or whitespace-only tag hides the tag entirely rather than drawing an empty
        // label.
        if (state is CardNineteenItemUiState && state.tag.isNotBlank()) {
            val tagIconHeight = dimensionResource(R.dimen.tag_icon_height)
            // The tag hangs half of its height below the card
            val tagOffsetY = (with(LocalDensity.current) { tagIconHeight.toPx() } / 2).toInt()
            // The text is uppercased with Locale.ROOT, so the result does not depend on the device
            // locale. Aligned bottom-center with the same bottom padding as the card, the tag
            // starts on the card's lower edge, and the offset then moves it down.
            QubDisplayableTag(
                text = state.tag.uppercase(Locale.ROOT),
                textColor = state.tagTextColor,
                backgroudColor = state.tagButtonBackgroundColor,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = dimensionResource(R.dimen.hero_item_large_margin))
                    .offset {
                        // Example: a 24.dp tag on a screen with density 2.0 is 48 px tall, so
                        // tagOffsetY is 24 px and the lower half of the tag extends below the
                        // card.
                        IntOffset(
                            x = 0,
                            y = tagOffsetY
                        )
                    }
                    .height(tagIconHeight),
            )
        }
    }
}

/**
 * Layers, back to front: the background image, a two-band Column with the optional small image on
 * top and text, button and progress below, then a header row with the source logo and status
 * icons, and last the reserved key in the top-right corner.
 */
@Composable
private fun CardContent(item: CardNineteenItemUiState, navigator: StepNavigator) {
    val spacing = dimensionResource(R.dimen.spacing)
    // Children of this Box overlap, so each later block draws over the background image. textWidth
    // is set inside it from containerWidth's dp value times three; for example, 320.dp gives 960,
    // before either image below reads it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Width requested from the image loader, derived from the card width
        textWidth = (containerWidth.value * 3).toInt()
        // A value of -1 means there is no local drawable; any other value is used as a drawable
        // resource id and painted instead of loading imageUrl.
        if (item.backgroundImage != -1) {
            Image(
                painter = painterResource(item.backgroundImage),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
            )
        } else {
            // With hasCrop, the image fills the card height and its width is left unbounded and
            // centered, so a wider image is cut equally on both sides. Otherwise it fills the
            // card, and ContentScale.Crop scales it to cover, cutting off the overflow.
            QubAsyncImage(
                imageUrl = item.imageUrl,
                modifier = Modifier
                    .let {
                        if (item.hasCrop)
                            it.wrapContentWidth(Alignment.CenterHorizontally, unbounded = true).fillMaxHeight()
                        else
                            it.fillMaxSize()
                    },
                placeholder = item.placeholderImage,
                width = textWidth,
                false,
                contentScale = if (item.hasCrop) ContentScale.FillHeight else ContentScale.Crop,
            )
        }

        // Both Boxes take weight 1f, so the card is split into equal top and bottom halves.
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // The small image reuses imageUrl, the same URL the background uses when no local
                // drawable is set. It is drawn as a square fitted into the top half and clipped to
                // rounded corners.
                if (item.hasSmallImage) {
                    QubAsyncImage(
                        imageUrl = item.imageUrl,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = spacing)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.rounded_corners_icon))),
                        placeholder = item.placeholderImage,
                        width = textWidth,
                        false,
                        contentScale = ContentScale.Fit,
                    )
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // The dark gradient is drawn only when at least one of the three texts has
                // content. It is transparent at the top and reaches full transparent_black at 35
                // percent of the lower half's height, so the text over the image stays readable.
                if (item.primaryInfo.isNotBlank() || item.secondaryInfo.isNotBlank() || item.tertiaryInfo.isNotBlank()) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    0f to Color.Transparent, 0.35f to colorResource(
                                        id = R.color.transparent_black
                                    ), 1f to colorResource(R.color.transparent_black)
                                )
                            )
                    )
                }

                // Arrangement.Bottom packs the spacer, texts, button and progress bar against the
                // bottom of the lower half, so the content grows upward as more items are present.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = spacing),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small_spacing)))

                    // secondaryInfo is placed above primaryInfo and uses the exergue style and
                    // color.
                    if (item.secondaryInfo.isNotBlank()) {
                        Text(
                            text = item.secondaryInfo,
                            color = colorResource(R.color.card_nine_exergue_text_color),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = AppTheme.typography.cardExergue,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = spacing)
                        )
                    }

                    // primaryInfo is always laid out, even when blank, unlike the other two texts;
                    // each of the three is cut to two lines with an ellipsis.
                    Text(
                        text = item.primaryInfo,
                        color = colorResource(R.color.card_nine_primary_info_text_color),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.cardPrimaryInfo,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacing)
                    )

                    if (item.tertiaryInfo.isNotBlank()) {
                        Text(
                            text = item.tertiaryInfo,
                            color = colorResource(R.color.card_nine_secondary_info_text_color),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = AppTheme.typography.cardSecondaryInfo,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = spacing)
                        )
                    }

                    // A value of -1 in buttonText means no button; any other value is used as a
                    // string resource id. The background and text colors each fall back to the
                    // card_nineteen defaults when their field is -1.
                    if (item.buttonText != -1) {
                        val buttonColor =
                            if (item.buttonBackgroundColor != -1) {
                                colorResource(item.buttonBackgroundColor)
                            } else {
                                colorResource(R.color.card_nineteen_button_color)
                            }
                        val buttonTextColor =
                            if (item.buttonTextColor != -1) {
                                colorResource(item.buttonTextColor)
                            } else {
                                colorResource(R.color.card_nineteen_button_text_color)
                            }
                        // The button navigates to the same stepData as a tap on the card itself.
                        Button(
                            onClick = { navigator.navigateTo(item.stepData) },
                            modifier = Modifier
                                .padding(
                                    start = spacing,
                                    end = spacing,
                                    top = spacing
                                )
                                .height(dimensionResource(R.dimen.hero_item_button_height)),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = buttonColor
                            ),
                        ) {
                            Text(
                                text = stringResource(item.buttonText),
                                color = buttonTextColor,
                                style = AppTheme.typography.button
                            )
                            // The optional icon is tinted with the button text color so that it
                            // matches the label.
                            if (item.buttonIcon != -1) {
                                Image(
                                    painter = painterResource(item.buttonIcon),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(buttonTextColor),
                                    modifier = Modifier.padding(start = dimensionResource(R.dimen.small_spacing))
                                )
                            }
                        }
                    }
                    // A progress of zero or less hides the bar; only positive values are passed on
                    // as percent.
                    if (item.progress > 0) {
                        QubProgressIndicator(
                            percent = item.progress,
                            modifier = Modifier
                                .padding(
                                    start = spacing,
                                    end = spacing,
                                    top = spacing
                                )
                                .height(dimensionResource(R.dimen.card_nineteen_progressbar_height))
                                .fillMaxWidth()
                        )
                    }
                    // This trailing spacer keeps the last element off the card's bottom edge, near
                    // where the upper half of the tag is drawn.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.hero_item_large_margin)))
                }
            }
        }

        // Because it is declared after the Column, the header row overlays the top of the card.
        // The weighted Spacer pushes the live tag and permission icon to the right edge even when
        // no source image is shown.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = spacing,
                    end = spacing,
                    top = spacing
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.small_spacing))
        ) {
            // The source image gets a placeholder drawable and an empty onClick, so it triggers no
            // action of its own here.
            if (item.sourceImageUrl.isNotBlank()) {
                SourceImage(
                    item.sourceImageUrl,
                    R.drawable.placeholder_app,
                    widthRes = R.dimen.card_nineteen_new_source_image_size,
                    onClick = {}
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            if (item.isLive) {
                QubLiveTag()
            }
            // The permission icon appears only when hasPermission is false.
            if (!item.hasPermission) {
                Image(
                    painter = painterResource(R.drawable.ic_permission),
                    contentDescription = null
                )
            }
        }

        // The key is aligned in the enclosing Box rather than the Row, so it sits in the top-right
        // corner over the right end of the header row.
        if (item.isReserved) {
            Image(
                painter = painterResource(R.drawable.ic_permission_key),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * File-level state shared by Card19 and CardContent. These are plain vars, not Compose state, so
 * changing them does not by itself trigger recomposition. textWidth is written in CardContent and
 * passed to both image loaders as the requested width.
 */
private var textWidth = 0
/**
 * The 0.dp defaults apply only until Card19 first runs and assigns the resource values.
 */
private var containerWidth = 0.dp
private var containerHeight = 0.dp
private var smallSpacing = 0.dp
