/*
 * Draws a 16:9 rounded card that shows a loading shimmer until its state is a
 * CardTenStandaloneItemUiState, then shows that item's image with optional text, a button and
 * corner badges. Card10Standalone picks between the shimmer and card10Core by type-checking the
 * state. card10Core stacks its layers in one Box. hasVisibleText decides whether the darkening
 * gradient is drawn. Both the whole card and the inner button send the item's destination to the
 * same StepNavigator.
 */
package app.multicontent.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubLiveTag
import gallaNia.compose.QubLottieAnimation
import com.sydarix.qub.toolbox.gallaNia.compose.ShowDirectIconsEnum
import gallaNia.compose.conditional
import com.videotron.clubillico.R
import app.navigation.StepNavigator
import app.theme.QubThemeProviderConstants
import app.uistate.UiState.CardTenStandaloneItemUiState
import app.uistate.UiState2

/**
 * Builds the loaded card as stacked layers: the image fills the Box, the gradient and text go over
 * it, and badges are pinned to the top-end and bottom-end corners.
 */
@Composable
private fun card10Core(
    item: CardTenStandaloneItemUiState,
    navigator: StepNavigator
) {
    Box {
        // placeholderRes and 1080 are passed by position after the named modifier, so their order
        // must match QubAsyncImage's parameter list.
        QubAsyncImage(
            imageUrl = item.imageUrl,
            modifier = Modifier
                .fillMaxSize()
                .clipToBounds(),
            item.placeholderRes,
            1080
        )

        // Dark gradient behind the image only when there is text to show over it
        Box(
            modifier = Modifier
                .fillMaxSize()
                .conditional(hasVisibleText(item)) {
                    // Later children of a Box draw above earlier ones, so this gradient lies over
                    // the image and shades it from black at the top to transparent at the bottom.
                    background(
                        brush = Brush.verticalGradient(
                            listOf(
                                colorResource(R.color.black),
                                colorResource(R.color.transparent)
                            )
                        )
                    )
                }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = dimensionResource(id = R.dimen.spacing)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This column and the Spacer below both have weight 1f, so the text takes half of
                // the width left after the start padding; for example, 300dp of row width gives
                // each 150dp.
                Column(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(id = R.dimen.spacing))
                        .weight(1f)
                ) {
                    // A blank exergue draws nothing, so the lines below move up and no empty line
                    // is kept.
                    if (item.exergue.isNotBlank()) {
                        Text(
                            text = item.exergue,
                            color = colorResource(R.color.card_five_exergue_text_color),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = QubThemeProviderConstants.typography.card5Exergue
                        )
                    }

                    // Up to three lines are shown before the text is cut with an ellipsis.
                    if (item.primaryInfo.isNotBlank()) {
                        Text(
                            text = item.primaryInfo,
                            color = colorResource(R.color.card_five_primary_info_text_color),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = QubThemeProviderConstants.typography.body1
                        )
                    }

                    // The button appears only when a label exists. Its tap goes to the same
                    // destination as a tap on the card itself.
                    if (item.buttonLabel.isNotBlank()) {
                        Button(
                            onClick = {
                                navigator.navigateTo(item.destination)
                            },
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.small_spacing))
                                .height(dimensionResource(R.dimen.hero_item_button_height)),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(R.color.card_five_button_color),
                            ),
                            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.multi_content_button_padding))
                        ) {
                            Text(
                                text = item.buttonLabel,
                                color = Color.Black,
                                style = QubThemeProviderConstants.typography.h4SemiBold
                            )
                        }
                    }
                }

                // This empty weighted spacer keeps the right half of the card free of text,
                // leaving that part of the image uncovered.
                Spacer(modifier = Modifier.weight(1f))
            }
        }

        // The key badge is drawn last in the Box so it sits above the image and gradient in the
        // top-end corner.
        if (item.showPermissionKey) {
            Image(
                painter = painterResource(R.drawable.ic_permission_key),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }

        // The live tag and the permission icon share this bottom-end row, so when both are shown
        // the live tag sits to the left of the icon.
        Row(modifier = Modifier.align(Alignment.BottomEnd)) {
            if (item.isLive) {
                QubLiveTag(
                    modifier = Modifier.padding(end = dimensionResource(id = R.dimen.small_spacing), bottom = dimensionResource(id = R.dimen.spacing)),
                    textStyle = QubThemeProviderConstants.typography.tag,
                    showDirectIcons = ShowDirectIconsEnum.SHOW_IN_DIRECT_ICON,
                )
            }

            // This icon is shown when the user lacks permission, which is the opposite test from
            // the showPermissionKey flag above.
            if (!item.hasPermission) {
                Image(
                    painter = painterResource(R.drawable.ic_permission),
                    contentDescription = null,
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen.small_spacing), end = dimensionResource(id = R.dimen.spacing), bottom = dimensionResource(id = R.dimen.spacing)),
                )
            }
        }
    }
}

@Composable
fun Card10Standalone(
    state: UiState2,
    onMultiContentClickListener: StepNavigator
) {
    // Padding is applied before aspectRatio, so the 16:9 ratio holds for the width inside the side
    // padding; for example, 360dp minus 2×16dp leaves 328dp of width and about 184.5dp of height.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimensionResource(id = R.dimen.card_horizontal_spacing), end = dimensionResource(id = R.dimen.card_horizontal_spacing), bottom = dimensionResource(id = R.dimen.standalone_padding_bottom))
            .aspectRatio(16f / 9f)
            .clickable {
                // The type check makes a tap on the loading card do nothing, because only a loaded
                // item has a destination.
                if (state is CardTenStandaloneItemUiState) {
                    onMultiContentClickListener.navigateTo(state.destination)
                }
            },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.rounded_corners_background))
    ) {
        if (state is CardTenStandaloneItemUiState) {
            card10Core(state, onMultiContentClickListener)
        } else {
            // Any state that is not a loaded card item shows the shimmer animation over the full
            // card area.
            QubLottieAnimation("shimmer_card6.json", Modifier.fillMaxSize())
        }
    }
}

/**
 * Returns true when primaryInfo or exergue has non-blank text. The button label is not checked, so
 * a card showing only a button gets no gradient.
 */
private fun hasVisibleText(state: CardTenStandaloneItemUiState) =
    state.primaryInfo.isNotBlank() ||
            state.exergue.isNotBlank() ||
            state.primaryInfo.isNotBlank()
