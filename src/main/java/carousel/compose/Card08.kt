/*
 * Draws one carousel card for an item. Card08 shows a Lottie shimmer until the state is a
 * CardEightItemUiState, then stacks Card08Header and Card08Content and sends a tap to the
 * navigator with the item's stepData. Card08 writes the file-level cardWidth before its children
 * run, and Card08Header reads it to size the image request, so the header relies on Card08 being
 * composed first. Card08Header rewrites the file-level corner radius, background color and image
 * ratio from isPortrait on every composition before its modifiers read them. Card08Content lays
 * out the progress bar, the text lines and the explicit icon below the header.
 */
package carousel.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sydarix.qub.toolbox.convertWidthToPx
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.QubExternalLink
import gallaNia.compose.QubLiveTag
import com.sydarix.qub.toolbox.gallaNia.compose.ShowDirectIconsEnum
import gallaNia.compose.QubLottieAnimation
import gallaNia.compose.QubProgressIndicator
import gallaNia.compose.toPx
import androidx.compose.ui.platform.LocalContext
import app.uistate.ItemUiState
import app.uistate.UiState2
import app.navigation.StepNavigator
import com.videotron.clubillico.R
import app.theme.QubThemeProviderConstants
import java.util.Locale

// Aspect ratio of the header image
private var alpha = 1f

// Color resource behind the header
private var backgroundColor = 0

/**
 * Starts at zero and is set from a dimension resource each time Card08 composes; the header reads
 * it when it asks for the image.
 */
private var cardWidth = 0.dp

// Corner radius of the header
private var padding = 8.dp

/**
 * Accepts any UiState2 so one call site can show either the loaded card or its loading
 * placeholder.
 */
@Composable
fun Card08(state: UiState2, onMultiContentClickListener: StepNavigator) {
    // Must run before Card08Header is composed, because the header reads this width for the image
    // request.
    cardWidth = dimensionResource(id = R.dimen.width_music_carousel_horizontal)
    // The whole column is clickable, but a tap only navigates once the state is the loaded card
    // type; a tap on the shimmer does nothing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimensionResource(id = R.dimen.small_spacing),
                top = dimensionResource(id = R.dimen.extra_small_spacing),
                end = dimensionResource(id = R.dimen.small_spacing),
                bottom = 0.dp          )

            .width(width = cardWidth)
            .clickable(onClick = {
                if (state is ItemUiState.CardEightItemUiState) {
                    onMultiContentClickListener.navigateTo(state.stepData)
                }
            }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Any other UiState2 falls to the shimmer branch, whose 0.9 ratio keeps the placeholder
        // slightly taller than wide.
        if (state is ItemUiState.CardEightItemUiState) {
            Card08Header(state)
            Card08Content(state)
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(id = R.dimen.extra_small_spacing))
                    .width(cardWidth)
                    .aspectRatio(0.9f),
                contentAlignment = Alignment.TopStart
            ) {
                QubLottieAnimation(
                    lottieFileName = "shimmer_card8.json",
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

@Composable
fun Card08Header(state: ItemUiState.CardEightItemUiState) {
    // Portrait gives square corners, a transparent backing and an image ratio below 1, so the
    // image is taller than wide and centred inside the square header. Otherwise the header has
    // rounded corners, the tag's background color and a square image.
    if (state.isPortrait) {
        padding = dimensionResource(id = R.dimen.no_radius)
        backgroundColor = R.color.transparent
        alpha = 0.71428573f
    } else {
        padding = dimensionResource(id = R.dimen.small_spacing)
        backgroundColor = state.tagButtonBackgroundColor
        alpha = 1f
    }
    // The background and the clip use the same shape, so the image and the tag strip are cut to
    // the same rounded outline.
    Column(
        Modifier
            .background(
                colorResource(backgroundColor), RoundedCornerShape(padding)
            )
            .clip(RoundedCornerShape(padding))
            .aspectRatio(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this box whatever height the square column has left after the tag strip
        // below is measured. With no tag, the image area fills the whole square.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(R.color.transparent), RoundedCornerShape(padding)
                )
                .clip(RoundedCornerShape(padding))
                .weight(1f),
            contentAlignment = Alignment.TopStart
        )

        {
            // The ratio chosen above is applied here. In portrait, the box is narrower than the
            // weighted area, and the transparent backing shows at its sides.
            Box(
                Modifier
                    .align(Alignment.Center)
                    .aspectRatio(alpha)
                    .clip(RoundedCornerShape(padding)),
                contentAlignment = Alignment.TopStart
            ) {
                // Depends on cardWidth having been set by Card08 in the same pass, so the request
                // width follows the card dimension resource.
                val width = convertWidthToPx(
                    LocalContext.current,
                    toPx(cardWidth)
                )
                QubAsyncImage(
                    state.imageUrl,
                    Modifier.fillMaxSize(),
                    state.placeholderImage,
                    width
                )
                // The badges are declared after the image, so the Box draws them on top of it,
                // each in its own corner: live at top end, link at bottom start, lock at bottom
                // end.
                if (state.isLive) {
                    QubLiveTag(
                        Modifier
                            .padding(dimensionResource(id = R.dimen.extra_small_spacing))
                            .align(Alignment.TopEnd),
                        R.color.card_eight_button_direct_color,
                        QubThemeProviderConstants.typography.buttonLive,
                        showDirectIcons = ShowDirectIconsEnum.SHOW_IN_DIRECT_ICON,
                        elevated = true
                    )
                }
                if (state.isLink) {
                    QubExternalLink(
                        backgroundSize = R.dimen.card_external_link_icon_background_size,
                        iconSize = R.dimen.card_one_external_link_icon_size,
                        modifier = Modifier
                            .padding(
                                dimensionResource(
                                    id = R.dimen.extra_small_spacing
                                )
                            )
                            .align(Alignment.BottomStart),
                    )
                }
                // The lock icon appears only when permission is missing, and it has no content
                // description.
                if (!state.hasPermission) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_permission),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                dimensionResource(
                                    id = R.dimen.extra_small_spacing
                                )
                            )
                            .align(Alignment.BottomEnd)
                    )
                }
            }
        }
        // This strip takes the same background color as the header, so the tag sits on a
        // continuous surface below the image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(backgroundColor)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (state.tag.isNotBlank()) {
                val tag = state.tag.uppercase(Locale.ROOT)
                QubDisplayableTag(
                    text = tag,
                    textColor = state.tagTextColor,
                    backgroudColor = state.tagButtonBackgroundColor,
                )
            }
        }
    }
}

@Composable
fun Card08Content(state: ItemUiState.CardEightItemUiState) {
    // In portrait, the secondary line may wrap to two lines; in landscape, it is cut to one.
    val secondaryInfoMaxLines = if (state.isPortrait) 2 else 1
    // -1 and 0 both hide the bar; only a positive value, for example 45, draws it.
    if (state.progress != -1) {
        if (state.progress > 0) {
            QubProgressIndicator(
                percent = state.progress,
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.extra_small_spacing)
                    )
                    .height(height = dimensionResource(id = R.dimen.card_eight_progressbar_height))
                    .fillMaxWidth()
            )
        }
    }
    // The line limit comes from the state, and that same value decides below whether the secondary
    // line is shown.
    Text(
        text = state.primaryInfo,
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.small_spacing)),
        style = QubThemeProviderConstants.typography.cardEightDirect,
        color = colorResource(id = R.color.card_eight_primary_text_color),
        overflow = TextOverflow.Ellipsis,
        maxLines = state.primaryInfoMaxLines
    )
    // The secondary info is only shown when the primary info may take two lines
    if ((state.secondaryInfo.isNotBlank()) && (state.primaryInfoMaxLines == 2)) {
        // Its line limit comes from orientation, not from primaryInfoMaxLines, which only gates
        // whether this text appears.
        Text(
            text = state.secondaryInfo,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.extra_small_spacing)),
            style = QubThemeProviderConstants.typography.cardEightSecondary,
            color = colorResource(id = R.color.card_eight_secondary_text_color),
            overflow = TextOverflow.Ellipsis,
            maxLines = secondaryInfoMaxLines
        )
    }
    // The explicit icon lives inside this row, so a blank tertiary text hides the icon even when
    // isExplicit is true.
    if (state.tertiaryInfo.isNotBlank()) {
        Row(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.extra_small_spacing)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = state.tertiaryInfo,
                style = QubThemeProviderConstants.typography.cardEightTertiary,
                color = colorResource(id = R.color.card_eight_tertiary_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The icon follows the text in the same row, offset by small spacing, and the text is
            // kept to one line with an ellipsis.
            if (state.isExplicit) {
                Icon(
                    painter = painterResource(R.drawable.ic_explicit),
                    contentDescription = "Icon",
                    modifier = Modifier.padding(
                        start = dimensionResource(
                            R.dimen.small_spacing
                        )
                    ),
                    tint = colorResource(R.color.music_explicit_background_color)
                )
            }
        }
    }
}
