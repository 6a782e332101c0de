/*
 * Draws one tappable elevated card from a multi-content UI state. Card12 is the entry point: when
 * the state is a CardTwelveItemUiState it navigates on tap and renders Card12Core; any other state
 * shows a square shimmer animation that cannot be tapped. Card12Core stacks the image, the tag
 * row, an optional text block (Card12Content) and an optional footer (Card12Footer), then lays a
 * permission icon over the top-end corner. Each section reads only fields of the same state
 * object, so the card is redrawn entirely from that state on each recomposition.
 */
package app.multicontent.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.navigation.StepNavigator as OnMultiContentClickListener

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.videotron.clubillico.R

import app.uistate.CardProvider
import app.uistate.ContentUiState
import app.uistate.UiState.CardTwelveItemUiState
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.QubLibraryButton
import gallaNia.compose.QubLiveTag
import gallaNia.compose.QubLottieAnimation
import gallaNia.compose.QubPlayButton

import java.util.Locale

import app.uistate.UiState2 as MultiContentState

import coil.decode.SvgDecoder

import theme.AppTheme

// Refreshed from the dimension resource each time Card12 is composed
private var horizontalSpacing: Dp = 0.dp

@Composable
fun Card12(state: MultiContentState, onMultiContentClickListener: OnMultiContentClickListener) {
    // The file-level variable is written here on every composition, before the modifier below
    // reads it, so it always matches the current resource value.
    horizontalSpacing = dimensionResource(R.dimen.card_horizontal_spacing)
    ElevatedCard(
        modifier = Modifier.fillMaxWidth()
            .padding(
                start = horizontalSpacing,
                end = horizontalSpacing,
                bottom = dimensionResource(R.dimen.standalone_padding_bottom)
            )
            .clickable {
                // Only a loaded item carries stepData, so taps on a card that is still loading are
                // ignored.
                when (state) {
                    is CardTwelveItemUiState -> {
                        onMultiContentClickListener.navigateTo(state.stepData)
                    }
                    else -> {}
                }
            },
        colors = CardDefaults.elevatedCardColors(
            containerColor = colorResource(R.color.card_default_background),
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = dimensionResource(R.dimen.card_elevation)
        ),
        shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_corners_background)),
    ) {
        // Any state that is not a loaded item falls to the shimmer branch, and that branch has no
        // data to show.
        when (state) {
            is CardTwelveItemUiState -> {
                Card12Core(state)
            }

            else -> {
                // Content not loaded yet: show the loading shimmer animation
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f)) {
                    // The enclosing Box is as tall as it is wide, so the placeholder keeps a fixed
                    // square shape before content arrives.
                    QubLottieAnimation(
                        modifier = Modifier.fillMaxSize(),
                        lottieFileName = "shimmer_card12.json",
                    )
                }
            }
        }
    }
}

/**
 * Layers the card body and the permission icon in one Box, so the icon is drawn over the column
 * rather than beside it.
 */
@Composable
private fun Card12Core(state: CardTwelveItemUiState) {
    // The background color comes from a resource id held in the state, so each item can tint its
    // own card.
    Box(modifier = Modifier.background(color = colorResource(state.alphaWhenDisabled))) {
        Column {
            //Card Top section --image
            Row(modifier = Modifier.fillMaxWidth()) {
                // With weights 2 and 1 the image takes two thirds of the row: a 300dp row gives a
                // 200dp square. That square includes the top and start padding, and the clip
                // rounds the corners of the padded area.
                QubAsyncImage(
                    imageUrl = state.imageUrl,
                    placeholder = state.errorImageId,
                    modifier = Modifier.weight(2f)
                        .aspectRatio(1f)
                        .padding(top = dimensionResource(R.dimen.spacing), start = dimensionResource(R.dimen.spacing))
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.rounded_corners_icon))),
                    width = 720
                )
                // Holds the remaining third of the row empty so the image stays left-aligned and
                // does not stretch.
                Spacer(
                    modifier = Modifier.weight(1f),
                )
            }
            //--live indicator and badge
            Row(
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.small_spacing)),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.spacing),
                    end = dimensionResource(R.dimen.spacing),
                    top = dimensionResource(R.dimen.spacing)
                )
            ) {
                // The live tag and the label tag are independent, so either, both or neither may
                // appear in this row.
                if (state.isImageSecondary) {
                    QubLiveTag(modifier = Modifier.align(Alignment.CenterVertically))
                }
                // A blank or whitespace-only label hides the tag. Locale.ROOT keeps uppercasing
                // the same on every device locale.
                if (state.logoIconLabel.isNotBlank()) {
                    QubDisplayableTag(
                        text = state.logoIconLabel.uppercase(Locale.ROOT),
                        backgroudColor = state.backgroundLogoIcon,
                        textColor = state.foregroundLogoIcon,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
            }
            //Card Middle section --optional
            if (hasAnyText(state)) {
                // Skipped when title, subtitle and by are all blank, so no empty padded block is
                // drawn.
                Card12Content(state)
            }
            //Card Bottom section --footer optional
            if (state.contentForAnalytic is ContentUiState.Configuration2) {
                // The divider is drawn only together with the footer, so a card with no footer has
                // no trailing line.
                HorizontalDivider(
                    color = colorResource(R.color.card_footer_divider_background),
                    thickness = dimensionResource(R.dimen.line_separator_height),
                )
                Card12Footer(state)
            }
        }
        // Permission icon when the content is not accessible
        if (!state.isImagePrimary) {
            // Placed after the Column in the Box, so it is drawn on top at the top-end corner,
            // inset by the standard spacing.
            Image(
                painter = painterResource(R.drawable.ic_permission),
                contentDescription = null,
                modifier = Modifier.padding(
                    end = dimensionResource(R.dimen.spacing),
                    top = dimensionResource(R.dimen.spacing)
                ).align(Alignment.TopEnd),
            )
        }
    }
}

/**
 * isNotBlank treats whitespace as empty: title "  ", subtitle "" and by "X" give true, while three
 * blank strings give false.
 */
private fun hasAnyText(state: CardTwelveItemUiState) =
    (state.title.isNotBlank()) || (state.subtitle.isNotBlank()) || (state.by
        .isNotBlank())

/**
 * Draws a footer row with an optional logo on the left and a library button on the right.
 */
@Composable
fun Card12Footer(state: CardTwelveItemUiState) {
    Row(
        modifier = Modifier.background(
            color = colorResource(
                R.color.card_footer_background_color
            )
        ).padding(horizontal = dimensionResource(R.dimen.spacing), vertical = dimensionResource(R.dimen.small_spacing)),
    ) {
        // The request uses the SVG decoder, so vector logos load as well as bitmaps. The
        // placeholder shows until the image is ready.
        if (state.imageLogoUrl.isNotBlank()) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(state.imageLogoUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = null,
                placeholder = painterResource(R.drawable.placeholder_app),
                modifier = Modifier.height(dimensionResource(R.dimen.standalone_bottom_bar_source_image_height))
                    .padding(end = dimensionResource(R.dimen.spacing))
                    .align(Alignment.CenterVertically),
            )
        }

        // Takes up all the free width, so the library button stays at the end even when no logo is
        // shown.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        // This repeats the check made by the caller, so calling the footer with any other content
        // shows only the logo.
        if (state.contentForAnalytic is ContentUiState.Configuration2) {
            // Wraps the same content object in an anonymous CardProvider, which is the type this
            // button takes.
            QubLibraryButton(
                state = object : CardProvider { override val card = state.contentForAnalytic },
                size = R.dimen.standalone_bottom_bar_library_button_size,
                tintColor = R.color.card_footer_tint_color,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}

/**
 * Draws the text block with an optional play button at its end.
 */
@Composable
fun Card12Content(state: CardTwelveItemUiState) {
    // Centered vertically, so the play button lines up with the middle of the text column,
    // whatever its height.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
    ) {
        // With weight 1 the text column takes all width the play button leaves free, so long text
        // wraps or ellipsizes instead of pushing the button out.
        Column(
            modifier = Modifier.weight(1f)
                .padding(
                    start = dimensionResource(R.dimen.spacing),
                    end = dimensionResource(R.dimen.spacing),
                    bottom = dimensionResource(R.dimen.spacing)
                )
        ) {
            // The title is always drawn here, even when blank, because this block appears whenever
            // any of the three texts is set. Its line limit comes from the state.
            Text(
                text = state.title,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.extra_small_spacing)),
                color = colorResource(R.color.card_twelve_text_color),
                style = AppTheme.typography.bodyLarge,
                maxLines = state.titleMaxLines,
                overflow = TextOverflow.Ellipsis
            )

            // Subtitle and by are each limited to one line and are hidden when blank, so they take
            // no vertical space.
            if (state.subtitle.isNotBlank()) {
                Text(
                    text = state.subtitle,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.extra_small_spacing)),
                    color = colorResource(R.color.card_twelve_text_color),
                    style = AppTheme.typography.bodyMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            if (state.by.isNotBlank()) {
                Text(
                    text = state.by,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.extra_small_spacing)),
                    color = colorResource(R.color.card_twelve_text_color),
                    style = AppTheme.typography.bodyMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // -1 in either color field means no play button. Both must be set, for example tint 5 with
        // foreground -1 shows nothing.
        if ((state.tintPlayButton != -1) && (state.foregroundPlayButton != -1)) {
            // The foreground color field is passed as the button's background, and the tint field
            // colors the icon.
            QubPlayButton(
                backgroundColor = state.foregroundPlayButton,
                iconTint = state.tintPlayButton,
                size = R.dimen.card_six_play_button_size,
                modifier = Modifier.padding(
                    end = dimensionResource(R.dimen.spacing),
                    bottom = dimensionResource(R.dimen.extra_small_spacing)
                )
            )
        }
    }
}
