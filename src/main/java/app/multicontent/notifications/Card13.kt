/*
 * Draws a square elevated card that shows a shimmer animation until its state is a
 * CardThirteenItemUiState, then a full media card. Card13 makes that choice. Card13Core layers a
 * video preview or image with overlays and puts an optional footer from Card13Footer below it. The
 * overlay's text block ends in one of two rows: Card13StandardBottomRow when timeText is blank,
 * otherwise Card13QuickBottomRow. Taps on the card, the source logo, the interest button and the
 * standard button navigate through the StepNavigator, each with its own step data, while the share
 * tap goes to the caller's onShareButtonClick.
 */
package app.multicontent.notifications

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.navigation.StepNavigator
import app.uistate.UiState2
import app.uistate.UiState.CardThirteenItemUiState
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.videotron.clubillico.R
import app.uistate.CardProvider
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.QubImageButton
import gallaNia.compose.QubInterestButton
import gallaNia.compose.QubLibraryButton
import gallaNia.compose.QubLottieAnimation
import gallaNia.compose.QubVideoPreview
import gallaNia.compose.SourceImage
import gallaNia.compose.StoryVideoTitle
import app.theme.QubThemeProviderConstants

/**
 * The padding comes before aspectRatio(1f) in the modifier chain, so the card itself is square and
 * the spacing lies outside its shape. For example, a 400 wide slot with 16 spacing on each side
 * gives a 368 by 368 card.
 */
@Composable
fun Card13(state: UiState2, onMultiContentClickListener: StepNavigator, onShareButtonClick: () -> Unit) {
    ElevatedCard(
        colors = CardDefaults.elevatedCardColors(containerColor = colorResource(id = R.color.card_default_background)),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = dimensionResource(id = R.dimen.card_elevation)),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.rounded_corners_background)),
        modifier = Modifier.fillMaxWidth().padding(
            start = dimensionResource(id = R.dimen.spacing),
            end = dimensionResource(id = R.dimen.spacing),
            bottom = dimensionResource(id = R.dimen.standalone_padding_bottom)
        ).aspectRatio(1f).clickable {
            // The smart cast check means a tap during loading does nothing, because there is no
            // stepData to navigate to yet.
            if (state is CardThirteenItemUiState) onMultiContentClickListener.navigateTo(state.stepData)
        }
    ) {
        if (state is CardThirteenItemUiState) {
            Card13Core(state, onMultiContentClickListener, onShareButtonClick )
        } else {
            // Any UiState2 other than the loaded item state falls through to this shimmer, which
            // fills the whole card.
            QubLottieAnimation(lottieFileName = "shimmer_card13.json", modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * The media Row has weight(1f), so the footer keeps its natural height when it is shown and the
 * media area shrinks to fill what is left of the square.
 */
@Composable
fun Card13Core(state: CardThirteenItemUiState, onMultiContentClickListener: StepNavigator, onShareButtonClick: () -> Unit) {
    Column(horizontalAlignment =  Alignment.Start) {
            Row(modifier = Modifier.weight(1f)) {
                Box {
                    // A non-blank videoUrl takes priority: the image URL and placeholder are used
                    // only when there is no video.
                    if(state.videoUrl.isNotBlank()) {
                        QubVideoPreview(state.videoUrl)
                    } else {
                        QubAsyncImage(state.imageUrl, Modifier.fillMaxSize(), state.placeholderImage, 1080)
                    }
                    Row(modifier = Modifier.padding(dimensionResource(R.dimen.spacing))) {
                        // The source logo appears in this top row only when the footer is hidden,
                        // because Card13Footer draws the same sourceImageUrl itself. Tapping the
                        // logo navigates to sourceStepData rather than the card's stepData.
                        if (!state.isFooterVisible && state.sourceImageUrl.isNotBlank()) {
                            SourceImage(
                                state.sourceImageUrl,
                                R.drawable.placeholder_app,
                                Modifier.padding(end = dimensionResource(R.dimen.twelve_dp_padding))
                            ) { onMultiContentClickListener.navigateTo(state.sourceStepData) }
                        }
                        // The interest button is hidden for blank text. Its tap goes to
                        // interestStepData, separate from the card's own click target.
                        if (state.interestButtonText.isNotBlank()) {
                            QubInterestButton(
                                R.color.card_thirteen_interest_button_color,
                                R.dimen.card_thirteen_interest_button_height,
                                R.dimen.card_thirteen_interest_button_padding,
                                state.interestButtonText,
                                R.color.card_thirteen_interest_button_color_text_color,
                                Modifier
                                    .padding(end = dimensionResource(R.dimen.twelve_dp_padding))
                                    .align(Alignment.CenterVertically)
                            ) { onMultiContentClickListener.navigateTo(state.interestStepData) }
                        }
                    }
                    // The key icon is placed after the top row inside the Box, so it is drawn
                    // above the media and the row, pinned to the top end corner.
                    if (state.hasPermissionKey) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_permission_key),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.TopEnd)
                        )
                    }
                    // Text overlay at the bottom of the card, over a darkening gradient
                    Column(
                        modifier = Modifier
                            .background(
                                Brush.verticalGradient(
                                    0f to ComposeColor.Transparent,
                                    0.25f to colorResource(id = R.color.transparent_black),
                                    1f to colorResource(id = R.color.transparent_black)
                                )
                            )
                            .padding(horizontal = dimensionResource(R.dimen.spacing))
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .align(Alignment.BottomStart)
                    ) {
                        // Tag text is uppercased for display only, and the colors come from the
                        // state. A blank tag removes the element together with its bottom spacing.
                        if (state.tagText.isNotBlank()) {
                            QubDisplayableTag(
                                state.tagText.uppercase(),
                                backgroudColor = state.tagBackgroundColor,
                                textColor = state.tagTextColor,
                                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.small_spacing))
                            )
                        }
                        // The category is limited to one line and ends with an ellipsis when it is
                        // too long, so the overlay height does not grow with it.
                        if (state.category.isNotBlank()) {
                            Text(
                                text = state.category,
                                color = ComposeColor.White,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = QubThemeProviderConstants.typography.card13TopText
                            )
                        }
                        // Video items use StoryVideoTitle with a video icon. Other items show
                        // plain white text capped at three lines.
                        if (state.isVideo) {
                            StoryVideoTitle(
                                text = state.title,
                                secondaryColor = ComposeColor.White,
                                iconSize = R.dimen.card_thirteen_video_button_size
                            )
                        } else {
                            Text(
                                text = state.title,
                                color = ComposeColor.White,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                                style = QubThemeProviderConstants.typography.card12Title
                            )
                        }
                        // The time text picks the bottom row. If timeText is blank, the row has a
                        // navigation button and a library button. If it is something like "5 min",
                        // the row has a clock, that text, share and library buttons. The two rows
                        // also use different top and bottom padding.
                        if (state.timeText.isBlank()) {
                            Card13StandardBottomRow(
                                state,
                                onMultiContentClickListener,
                                Modifier.fillMaxWidth().padding(
                                    top = dimensionResource(R.dimen.small_spacing),
                                    bottom = dimensionResource(R.dimen.spacing)
                                )
                            )
                        } else {
                            Card13QuickBottomRow(
                                state,
                                Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.small_spacing))
                            ) { onShareButtonClick() }
                        }
                    }
                }
            }
        // The footer sits outside the weighted Row, so it stacks below the media instead of
        // overlapping it.
        if (state.isFooterVisible) Card13Footer(state)
        }
}

/**
 * Color.parseColor throws IllegalArgumentException for a string it cannot parse. Whenever
 * isFooterVisible is true, both footerBackgroundColorStart and footerBackgroundColorEnd must be
 * valid color strings.
 */
@Composable
fun Card13Footer(state: CardThirteenItemUiState) {
    Row(
        modifier = Modifier
            .background(
                Brush.verticalGradient(
                    listOf(
                        ComposeColor(Color.parseColor(state.footerBackgroundColorStart)),
                        ComposeColor(Color.parseColor(state.footerBackgroundColorEnd))
                    )
                )
            )
            .padding(
                horizontal = dimensionResource(R.dimen.spacing),
                vertical = dimensionResource(R.dimen.small_spacing),
            )
    ) {
        // The logo is loaded through Coil with an SvgDecoder, so SVG sources can be drawn. The
        // placeholder shows while loading. The fixed height with vertical padding keeps the logo
        // inside the footer band.
        if (state.sourceImageUrl.isNotBlank()) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(state.sourceImageUrl)
                    .decoderFactory(coil.decode.SvgDecoder.Factory())
                    .build(),
                contentDescription = null,
                placeholder = painterResource(R.drawable.placeholder_app),
                modifier = Modifier
                    .height(dimensionResource(R.dimen.standalone_bottom_bar_source_image_height))
                    .padding(vertical = dimensionResource(R.dimen.extra_small_spacing))
                    .align(Alignment.CenterVertically),
            )
        }
        // The weighted Spacer pushes the promo badge to the end edge whether or not the logo is
        // present.
        Spacer(modifier = Modifier.weight(1f))
        // The promo text is uppercased and drawn as a rounded pill with its own background color.
        // It is always rendered, even when promoText is empty.
        Text(
            text = state.promoText.uppercase(),
            modifier = Modifier
                .background(
                    colorResource(id = R.color.background_hublo_promo_color),
                    RoundedCornerShape(dimensionResource(R.dimen.small_radius))
                )
                .padding(
                    horizontal = dimensionResource(R.dimen.small_spacing),
                    vertical = dimensionResource(R.dimen.three_dp_spacing)
                )
                .align(Alignment.CenterVertically),
            color = ComposeColor.White,
            style = QubThemeProviderConstants.typography.caption1,
        )
    }
}

/**
 * Used only when timeText is non-blank. The clock icon and time text sit at the start edge, and
 * the share and library buttons sit at the end edge.
 */
@Composable
private fun Card13QuickBottomRow(
    state: CardThirteenItemUiState,
    modifier: Modifier,
    onShareButtonClick: () -> Unit
) {
    Row(modifier = modifier) {
        Image(
            painter = painterResource(id = R.drawable.ic_mini_clock),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
        Text(
            text = state.timeText,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.six_dp_spacing))
                .align(Alignment.CenterVertically),
            color = ComposeColor.White,
            style = QubThemeProviderConstants.typography.caption2
        )
        // The weighted Spacer takes all free width, so the two action buttons stay grouped at the
        // end.
        Spacer(modifier = Modifier.weight(1f))
        // The share button only forwards the tap to the callback it receives. It has no access to
        // the StepNavigator.
        QubImageButton(
            R.drawable.ic_share,
            ComposeColor.White,
            dimensionResource(R.dimen.card_thirteen_action_button_size),
            Modifier
                .align(Alignment.CenterVertically)
                .padding(end = dimensionResource(R.dimen.small_spacing))
        ) { onShareButtonClick() }

        // The object expression builds a new CardProvider wrapping state.card each time this
        // composable runs. The action button size resource is shared with the share button so the
        // two match.
        QubLibraryButton(
            object : CardProvider { override val card = state.card },
            R.dimen.card_thirteen_action_button_size,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}

/**
 * Used when timeText is blank. It offers a labelled button that leads to the same destination as
 * tapping the card.
 */
@Composable
private fun Card13StandardBottomRow(
    state: CardThirteenItemUiState,
    stepNavigator: StepNavigator,
    modifier: Modifier
) {
    Row(modifier = modifier) {
        // The button navigates to state.stepData, the same target as the card-level click in
        // Card13, so both entry points reach one destination.
        Button(onClick = { stepNavigator.navigateTo(state.stepData) }, modifier = Modifier
            .align(Alignment.CenterVertically)
            .height(dimensionResource(R.dimen.hero_item_button_height)), colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.card_five_button_color))) {
            // buttonText is a string resource id resolved here with stringResource, not literal
            // text.
            Text(text = stringResource(state.buttonText), color = ComposeColor.Black, style = QubThemeProviderConstants.typography.button2)
        }
        // Sized with hero_item_button_height, the same dimension as the Button, so both controls
        // line up at one height in the row.
        QubLibraryButton(
            object : CardProvider { override val card = state.card },
            R.dimen.hero_item_button_height,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = dimensionResource(id = R.dimen.spacing))
        )
    }
}
