/*
 * Renders one hero carousel card that shows either a shimmer animation or, once its state is a
 * CardNineItemUiState, a background image with a text block, an optional call-to-action button and
 * status icons. Card09 builds the elevated card frame and the tag that hangs off its bottom edge,
 * and it hands the loaded state to Card09Core for the card's contents. Both functions share
 * file-level size fields: Card09 writes the card dimensions on each composition before Card09Core
 * reads them, so Card09Core depends on Card09 having run first. A tap on the card and a tap on the
 * button both pass the state's stepData to the same StepNavigator.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.videotron.clubillico.R
import java.util.Locale
import app.uistate.ItemUiState
import app.navigation.StepNavigator
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubLiveTag
import gallaNia.compose.QubLottieAnimation
import gallaNia.compose.QubDisplayableTag
import theme.AppTheme

@Composable
fun Card09(state: ItemUiState, onMultiContentClickListener: StepNavigator) {
    // Clicks during loading do nothing, because the shimmer state carries no stepData to navigate
    // to.
    val onClick = {
        if (state is ItemUiState.CardNineItemUiState) {
            onMultiContentClickListener.navigateTo(state.stepData)
        }
    }
    // These assignments overwrite the shared file-level fields on every composition, and
    // Card09Core reads them, so the fields must be set here before the card content is composed.
    containerWidth = dimensionResource(R.dimen.hero_item_container_width)
    containerHeight = dimensionResource(R.dimen.hero_item_container_height)
    smallSpacing = dimensionResource(R.dimen.small_spacing)

    Box {
        ElevatedCard(
            modifier = Modifier
                .padding(start = smallSpacing, top = 0.dp, end = smallSpacing, bottom = dimensionResource(R.dimen.hero_item_large_margin))
                .width(containerWidth)
                .height(containerHeight)
                .clickable(onClick = onClick),
            colors = CardDefaults.elevatedCardColors(
                containerColor = colorResource(id = R.color.card_default_background)
            ),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = dimensionResource(R.dimen.card_elevation)),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.rounded_corners_background))
        )
        {
            // Any state other than CardNineItemUiState counts as loading and gets the shimmer
            // animation in place of the content.
            if (state is ItemUiState.CardNineItemUiState) {
                // Display the main content if card is ready
                Card09Core(state, onMultiContentClickListener)
            } else {
                // Show shimmer effect while loading
                QubLottieAnimation("shimmer_card9.json",
                    modifier = Modifier.fillMaxSize())
            }
        }

        // Render tag if card is ready and has a tag
        if (state is ItemUiState.CardNineItemUiState) {
            // A blank or whitespace-only tag draws nothing, so no empty pill ever hangs below the
            // card.
            if (state.tag.isNotBlank()) {
                val density = LocalDensity.current
                // This is half the tag height in whole pixels. For example, a 24dp tag at density
                // 2.0 is 48px, so the offset is 24. The bottom padding puts the tag's lower edge
                // at the card's lower edge, and this offset moves it down by half its height so
                // the tag sits centred across that edge.
                val verticalOffset = with(density) { dimensionResource(R.dimen.tag_icon_height).toPx() }.toInt() / 2
                // Uppercasing with Locale.ROOT gives the same letters whatever the device language
                // is.
                QubDisplayableTag(
                    text = state.tag.uppercase(Locale.ROOT),
                    textColor = state.tagTextColor,
                    backgroudColor = state.tagButtonBackgroundColor,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = dimensionResource(R.dimen.hero_item_large_margin))
                        .offset { IntOffset(0, verticalOffset) }
                        .height(dimensionResource(R.dimen.tag_icon_height))
                )
            }
        }
    }
}

/**
 * This field and the two after it hold values written by Card09 and read by Card09Core. They stay
 * at 0.dp until the first call to Card09.
 */
private var containerWidth = 0.dp
private var containerHeight = 0.dp
private var smallSpacing = 0.dp
/**
 * Only Card09Core writes this value, and it passes it straight on as the image request's width
 * argument.
 */
private var imageHeight = 0

@Composable
private fun Card09Core(item: ItemUiState.CardNineItemUiState, navigator: StepNavigator) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The value is three times the numeric dp value of the card width, taken as a plain Int
        // with no density conversion. For example, a 200dp container gives 600.
        imageHeight = (containerWidth.value * 3).toInt()

        //Setup background Image
        QubAsyncImage(
            modifier = Modifier.fillMaxSize(),
            imageUrl = item.imageUrl,
            placeholder = item.placeholderImage,
            width = imageHeight,
            useBlur = false
        )

        //Lower half: gradient and text content
        Column {
            // This spacer and the box below have equal weights, so they split the column's height
            // evenly and the text block takes up the lower half of the card.
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))

            Box(
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                // The gradient appears only when there is text to show. A card that has only a
                // button keeps the image unshaded.
                if (item.subHeadText.isNotBlank() || item.title.isNotBlank() || item.secondaryInfo.isNotBlank()) {
                    // The shading runs from fully transparent at the top of the lower half,
                    // reaches transparent_black at 35% of its height and holds that colour down to
                    // the bottom.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                brush = Brush.verticalGradient(
                                    colorStops = *arrayOf(
                                        0.0f to Color.Transparent,
                                        0.35f to colorResource(id = R.color.transparent_black),
                                        1.0f to colorResource(id = R.color.transparent_black)
                                    )
                                )
                            )
                    )
                }

                //Main Content Column
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = dimensionResource(R.dimen.spacing), bottom = 0.dp),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small_spacing)))

                    // The subhead, secondary info and button are each skipped when blank. The
                    // title is always laid out, even when it is empty.
                    if (item.subHeadText.isNotBlank()) {
                        Text(
                            text = item.subHeadText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(R.dimen.spacing)),
                            color = colorResource(R.color.card_nine_exergue_text_color),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = AppTheme.typography.cardExergue
                        )
                    }

                    Text(
                        text = item.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(R.dimen.spacing),
                                top = 0.dp,
                                end = dimensionResource(R.dimen.spacing),
                                bottom = 0.dp
                            ),
                        color = colorResource(R.color.card_nine_primary_info_text_color),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.cardPrimaryInfo
                    )

                    // The secondary info keeps the same horizontal inset as the subhead so the
                    // lines align, and it is cut to two lines with an ellipsis.
                    if (item.secondaryInfo.isNotBlank()) {
                        Text(
                            text = item.secondaryInfo,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(R.dimen.spacing)),
                            color = colorResource(R.color.card_nine_secondary_info_text_color),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = AppTheme.typography.cardSecondaryInfo
                        )
                    }

                    // The button navigates with the same stepData as a click on the card, so both
                    // paths lead to the same destination.
                    if (item.buttonText.isNotBlank()) {
                        Button(
                            onClick = {
                                navigator.navigateTo(item.stepData)
                            },
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(R.dimen.spacing),
                                    top = dimensionResource(R.dimen.spacing),
                                    end = dimensionResource(R.dimen.spacing),
                                    bottom = 0.dp
                                )
                                .height(dimensionResource(id = R.dimen.hero_item_button_height)),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(R.color.card_six_cta_button_color),
                            )
                        ) {
                            Text(
                                text = item.buttonText,
                                color = colorResource(R.color.card_six_cta_button_text_color),
                                style = AppTheme.typography.buttonLabel
                            )
                        }
                    }

                    // The bottom spacer uses the same large margin that places the tag, which
                    // keeps the last item clear of the area where the tag overlaps the card.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.hero_item_large_margin)))
                }
            }
        }

        //Displayable tags Row
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = dimensionResource(R.dimen.spacing),
                    end = dimensionResource(R.dimen.spacing)
                ),
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.small_spacing)
            ),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // The live tag and the permission icon share one row at the top end, spaced apart and
            // vertically centred. The live tag comes first whenever both are present.
            if (item.isLive) {
                QubLiveTag()
            }

            // The icon appears when hasPermission is false, which is the inverse of the flag.
            if (!item.hasPermission) {
                Image(
                    painter = painterResource(R.drawable.ic_permission),
                    contentDescription = null
                )
            }
        }

        // The key icon is aligned to the top end without the row's padding and is drawn after the
        // row, so it sits in the corner on top of any icons in the row.
        if (item.isReserved) {
            Image(
                painter = painterResource(R.drawable.ic_permission_key),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}
