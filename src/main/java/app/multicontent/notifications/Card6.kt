/*
 * Renders a Compose card from a UiState2. When the state is a CardSixItemUiState, it draws a
 * header sized from the screen width, optional text and call-to-action content below it, and an
 * optional footer; any other state gets a square shimmer animation instead. Card6 stores the
 * card's horizontal spacing in a file-level variable before composing the body, and
 * calculateCardHeight later reads that variable to size the header, so the header height depends
 * on Card6 having run first. Every click goes through one StepNavigator: the card body and button
 * pass stepData, and the footer interest button passes interestStepData.
 */
package app.multicontent.notifications

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.videotron.clubillico.R
import app.uistate.UiState.CardSixItemUiState
import app.uistate.ContentUiState
import app.uistate.UiState2
import app.navigation.StepNavigator
import app.theme.QubThemeProviderConstants
import app.ui3.dpToPx
import app.uistate.CardProvider
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.QubExternalLink
import gallaNia.compose.QubInterestButton
import gallaNia.compose.QubLibraryButton
import gallaNia.compose.QubLiveTag
import gallaNia.compose.QubLottieAnimation
import gallaNia.compose.QubPlayButton
import gallaNia.compose.QubVideoPreview
import gallaNia.compose.conditional
import gallaNia.compose.getColor
import gallaNia.compose.increaseMaxWidth

/**
 * Entry point for any card state. It writes horizontalSpacing during composition, before Card6Core
 * and Card6Header read it, and it applies the same value as the card's start and end padding, so
 * the header height calculation matches the card's actual width.
 */
@Composable
fun Card6(
     state: UiState2,
    onMultiContentClickListener: StepNavigator
) {
    horizontalSpacing = dimensionResource(R.dimen.card_horizontal_spacing)
    // Cast once so the click handler can use the state. A non-matching state yields null, and the
    // click then does nothing.
    val cardState = state as? CardSixItemUiState

    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = horizontalSpacing,
                end = horizontalSpacing,
                bottom = dimensionResource(R.dimen.standalone_padding_bottom)
            )
            .clickable {
                // While the shimmer is showing, cardState is null, so tapping the loading card
                // never navigates.
                cardState?.let {
                    onMultiContentClickListener.navigateTo(it.stepData)
                }
            },
        colors = CardDefaults.elevatedCardColors(
            containerColor = colorResource(R.color.card_default_background)
        ),
        elevation = CardDefaults.elevatedCardElevation(dimensionResource(R.dimen.card_elevation)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_corners_background)),
    ) {
        // The smart cast here picks between the real card and the loading placeholder. The
        // placeholder is square (aspect ratio 1), so its height need not match the height the real
        // header will get.
        if (state is CardSixItemUiState) {
            Card6Core(state, onMultiContentClickListener)
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
            ) {
                QubLottieAnimation(
                    "shimmer_card6.json",
                    Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Stacks up to four text lines and an optional button inside the card's spacing. It is called only
 * when hasFooterContent finds at least one of these fields non-blank.
 */
@Composable
fun Card6Content(
    state: CardSixItemUiState,
    onMultiContentClickListener: StepNavigator
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.spacing))
    )
    {
        // Blank optional lines are skipped entirely, so no empty Text or top padding is left
        // behind.
        if (state.primaryInfo.isNotBlank()) {
            // The color fallback passed to getColor is Color.Unspecified's packed value as a Long.
            // The result is turned back into a ULong because the Color constructor takes the
            // packed bits in that form.
            Text(
                text = state.primaryInfo,
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.extra_small_spacing),
                    ),
                color = Color(getColor(state.primaryTextColor, Color.Unspecified.value.toLong()).toULong()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QubThemeProviderConstants.typography.card6Exergue,
            )
        }
        // Unlike the other lines, secondaryInfo has no blank check, so it is always composed here.
        // It may wrap to three lines before ellipsizing; the others are cut at one line.
        Text(
            text = state.secondaryInfo,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.extra_small_spacing)),
            color = Color(getColor(state.secondaryTextColor, Color.Unspecified.value.toLong()).toULong()),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = QubThemeProviderConstants.typography.card6SecondaryText,
        )
        if (state.tertiaryInfo.isNotBlank()) {
            Text(
                text = state.tertiaryInfo,
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.extra_small_spacing)),
                color = Color(getColor(state.tertiaryTextColor, Color.Unspecified.value.toLong()).toULong()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QubThemeProviderConstants.typography.card6TertiaryText,
            )
        }
        if (state.quaternaryInfo.isNotBlank()) {
            Text(
                text = state.quaternaryInfo,
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.extra_small_spacing)),
                color = Color(getColor(state.quaternaryTextColor, Color.Unspecified.value.toLong()).toULong()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QubThemeProviderConstants.typography.caption2,
            )
        }
        // The button navigates with the same stepData as a tap on the whole card, so both targets
        // lead to the same step.
        if (state.buttonText.isNotBlank()) {
            Button(
                onClick = {
                    onMultiContentClickListener.navigateTo(
                        state.stepData
                    )
                },
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.spacing)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.card_six_cta_button_color)
                )
            ) {
                Text(
                    text = state.buttonText,
                    color = colorResource(R.color.card_six_cta_button_text_color),
                    style = QubThemeProviderConstants.typography.button2,
                )
            }
        }
    }

}

/**
 * Orders the three sections top to bottom over the state's background color, where backgroundColor
 * is a color resource id. The header is always drawn; the text block and the divider-plus-footer
 * pair each depend on the state.
 */
@Composable
private fun Card6Core(
    state: CardSixItemUiState,
    onMultiContentClickListener: StepNavigator
) {
    Column(
        modifier = Modifier
            .background(colorResource(state.backgroundColor))
    ) {
        Card6Header(state)
        // The text block is composed only when at least one of its five fields has text. An
        // all-blank state shows only the header and, if allowed, the footer.
        if (hasFooterContent(state)) {
            Card6Content(state, onMultiContentClickListener)
        }
        // When completeInfoNeeded is true, both the divider and the footer are omitted, so the
        // card ends after its text block or header.
        if (!state.completeInfoNeeded) {
            HorizontalDivider(
                thickness = dimensionResource(R.dimen.line_separator_height),
                color = colorResource(R.color.card_footer_divider_background)
            )
            Card6Footer(state, onMultiContentClickListener)
        }
    }
}

/**
 * Lays out the source logo and interest button on the left, with the library button pushed to the
 * far right by a weighted spacer.
 */
@Composable
fun Card6Footer(
    state: CardSixItemUiState,
    onMultiContentClickListener: StepNavigator
) {
    Row(
        modifier = Modifier
            .background(colorResource(R.color.card_footer_background_color))
            .padding(
                horizontal = dimensionResource(R.dimen.spacing),
                vertical = dimensionResource(R.dimen.small_spacing)
            )
    ) {
        // The request adds an SVG decoder so that SVG source logos can be decoded; the placeholder
        // drawable shows while loading.
        if (state.sourceImageUrl.isNotBlank()) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(state.sourceImageUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .height(dimensionResource(R.dimen.standalone_bottom_bar_source_image_height))
                    .padding(end = dimensionResource(R.dimen.spacing))
                    .align(Alignment.CenterVertically),
                placeholder = painterResource(R.drawable.placeholder_app),
            )
        }
        // The interest button navigates with interestStepData, not stepData, so it can open a
        // different step than the card body.
        if (state.interestText.isNotBlank()) {
            QubInterestButton(
                backgroundColorRes = R.color.standalone_bottom_bar_interest_button_color,
                heightRes = R.dimen.standalone_bottom_bar_interest_button_height,
                contentPaddingRes = R.dimen.standalone_bottom_bar_interest_button_padding,
                text = state.interestText,
                textColorRes = R.color.standalone_bottom_bar_interest_button_color_text_color,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.twelve_dp_padding))
                    .align(Alignment.CenterVertically),
                onClick = { onMultiContentClickListener.navigateTo(state.interestStepData) }
            )
        }
        // Weight 1 takes all leftover row width, which keeps the library button at the end edge
        // even when the logo and interest button are absent.
        Spacer(modifier = Modifier.weight(1F))
        // Both the flag and the Configuration2 type are required. The type check also smart-casts
        // content, so the anonymous CardProvider can expose it as its card.
        if (state.hasLibraryButton && state.content is ContentUiState.Configuration2) {
            QubLibraryButton(
                object : CardProvider { override val card = state.content },
                size = R.dimen.standalone_bottom_bar_library_button_size,
                tintColor = R.color.card_footer_tint_color,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
    }
}

// Horizontal card spacing from the last composed card, used to compute the header height.
private var horizontalSpacing: Dp = 0.dp

/**
 * Renders the header section of the card, including the image or tag.
 */
@Composable
private fun Card6Header(state: CardSixItemUiState) {
    // The context gives calculateCardHeight both the display metrics and the dpToPx conversion;
    // the resulting height is applied in dp.
    val context = LocalContext.current
    val cardHeight = calculateCardHeight(state, context)
    Box(
        modifier = Modifier.height(cardHeight.dp)
    )
    {
        // A non-blank headerMedia replaces all header images with the video preview. The badges,
        // tag and play button below are still drawn over it.
        if (state.headerMedia.isNotBlank()) {
            QubVideoPreview(state.headerMedia)
        } else {
            // The blurred layout uses two images: a full-size background with the blur background
            // color behind it, and the main image centered on top in a circle.
            if (state.hasBlurredBackground) {
                QubAsyncImage(
                    state.backgroundImageUrl,
                    Modifier
                        .background(colorResource(R.color.card_six_blur_background))
                        .fillMaxSize()
                        .conditional(state.imageMargin != -1) {
                            // When imageMargin is set, the background may exceed the box width by
                            // twice its negation. For example, a margin of -8 widens it by 16 dp,
                            // matching the extra width calculateCardHeight adds to the height.
                            increaseMaxWidth((state.imageMargin * -2).dp)
                        },
                    state.imagePlaceholder,
                    1080,
                    true
                )
                // The square circle-clipped image takes 42% of the header height, and
                // aspectRatio(1f) derives its width from that height.
                QubAsyncImage(
                    state.imageUrl,
                    Modifier
                        .fillMaxHeight(0.42f)
                        .clip(CircleShape)
                        .aspectRatio(1f)
                        .align(Alignment.Center),
                    state.imagePlaceholder,
                    453
                )
            } else {
                // Without blur, a single image fills the header, and clipToBounds keeps it from
                // drawing outside the box.
                QubAsyncImage(
                    state.imageUrl,
                    Modifier
                        .fillMaxSize()
                        .clipToBounds(),
                    state.imagePlaceholder,
                    1080
                )
            }
        }
        // The status badge, external link icon and permission key all align to TopEnd. When
        // several flags are true they occupy the same corner, and each later child draws over the
        // earlier ones.
        if (state.hasStatusBadge) {
            QubLiveTag(
                Modifier
                    .padding(dimensionResource(R.dimen.small_spacing))
                    .align(Alignment.TopEnd)
            )
        }
        if (state.isLink) {
            QubExternalLink(
                backgroundSize = R.dimen.card_six_external_link_icon_background_size,
                iconSize = R.dimen.card_six_external_link_icon_size,
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.small_spacing))
                    .align(Alignment.TopEnd)
            )
        }

        if (state.hasPermission) {
            Image(
                painter = painterResource(R.drawable.ic_permission_key),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
        // The bottom row holds the tag, a spacer, an optional icon and the play button, all
        // anchored to the header's bottom start.
        Row(modifier = Modifier.align(Alignment.BottomStart)) {
            if (state.tag.isNotBlank()) {
                QubDisplayableTag(
                    text = state.tag.uppercase(),
                    textColor = state.tagTextColor,
                    backgroudColor = state.tagButtonBackgroundColor,
                    modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.small_spacing))
                        .align(Alignment.Bottom)
                )
            }
            // The spacer is extra_small_spacing wide only when both hasPlayButton and
            // hasPermission are false, and small_spacing otherwise. The same condition decides
            // whether the ic_permission icon below appears.
            Spacer(
                modifier = Modifier.width(
                    if (!state.hasPlayButton && !state.hasPermission) {
                       dimensionResource(R.dimen.extra_small_spacing)
                    } else {
                        dimensionResource(R.dimen.small_spacing)
                    }
                )
            )
            if (!state.hasPlayButton && !state.hasPermission) {
                Image(
                    painter = painterResource(R.drawable.ic_permission),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            end = dimensionResource(R.dimen.small_spacing),
                            bottom = dimensionResource(R.dimen.small_spacing)
                        )
                        .align(Alignment.Bottom)
                )
            }
            // The play button is shown only when both its colors are set, meaning not -1. This is
            // separate from hasPlayButton, which affects only the spacer and the icon above.
            if (state.playButtonColor != -1 && state.playButtonBackgroundColor != -1) {
                QubPlayButton(
                    backgroundColor = state.playButtonBackgroundColor,
                    iconTint = state.playButtonColor,
                    size = R.dimen.card_six_play_button_size,
                    modifier = Modifier.padding(
                        end = dimensionResource(R.dimen.spacing),
                        bottom = dimensionResource(R.dimen.extra_small_spacing)
                    )
                )
            }
        }
    }
}

/**
 * Determines if the card has text or a button to show below the header.
 */
private fun hasFooterContent(state: CardSixItemUiState): Boolean {
    // Returns true if any of the five fields is non-blank; whitespace-only text counts as blank.
    return state.primaryInfo.isNotBlank() ||
            state.secondaryInfo.isNotBlank() ||
            state.tertiaryInfo.isNotBlank() ||
            state.quaternaryInfo.isNotBlank() ||
            state.buttonText.isNotBlank()
}

/**
 * Calculates the height of the card header, in dp, based on the UI state and context.
 */
private fun calculateCardHeight(state: CardSixItemUiState, context: Context): Float {
    // An imageMargin of -1 means no margin. Any other value is negated before conversion, so a
    // margin of -8 adds 8 dp, converted with dpToPx, to each side of the card width.
    val imageMarginPx = (if (state.imageMargin == -1) 0 else state.imageMargin * -1).dpToPx(context)
    val density = context.resources.displayMetrics.density
    val screenWidth = context.resources.displayMetrics.widthPixels
    // The card width is the screen width minus twice the horizontal spacing. toInt() drops any
    // fractional dp first, so a spacing of 16.5 dp is treated as 16.
    val cardWidth = screenWidth - horizontalSpacing.value.toInt().dpToPx(context) * 2
    // The width in pixels is divided by 1.7777778 and then by the density to return dp. Example: a
    // 1080-px screen, spacing that dpToPx maps to 32 px, no margin and density 2 give (1080 − 64)
    // / 1.7777778 / 2 ≈ 285.75 dp.
    return (imageMarginPx * 2 + cardWidth) / 1.7777778f / density
}
