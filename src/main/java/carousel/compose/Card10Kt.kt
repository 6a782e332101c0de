/*
 * Draws one 16:9 carousel card, showing either a shimmer placeholder or an image with text, tags
 * and icons laid out over it. Card10 picks the branch from the runtime type of the UiState2 it
 * receives and hands a CardTenItemUiState to Card10Core. Card10 also writes the file-level
 * cardImageWidth on every composition before Card10Core reads it to size the image request, so
 * Card10Core relies on Card10 having run first. Tapping the card, or its button, sends the item's
 * stepData to the StepNavigator.
 */
package carousel.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sydarix.qub.toolbox.convertWidthToPx
import com.sydarix.qub.toolbox.gallaNia.compose.ShowDirectIconsEnum
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.QubLiveTag
import gallaNia.compose.toPx
import gallaNia.compose.QubLottieAnimation
import gallaNia.compose.toVisibility
import app.uistate.ItemUiState.CardTenItemUiState
import app.uistate.UiState2
import com.videotron.clubillico.R
import app.navigation.StepNavigator
import app.theme.QubThemeProviderConstants
import java.util.Locale

// Card width, also used to size the loaded image
private var cardImageWidth: Dp = 0.dp

/**
 * Entry point for the card. Any state other than CardTenItemUiState is treated as still loading,
 * and the card stays tappable but does nothing.
 */
@Composable
fun Card10(
    state: UiState2,
    onMultiContentClickListener: StepNavigator
) {

    // This must run before Card10Core composes, because Card10Core reads the same top-level
    // variable to size the image it loads.
    cardImageWidth = dimensionResource(R.dimen.card_one_image_width)

    val radius = dimensionResource(R.dimen.radius)

    // Height follows from the fixed width through the 16:9 ratio. For example, a 160dp width gives
    // a 90dp tall card. The bottom padding is zero, so only the sides and the top are spaced.
    Surface(
        shape = RoundedCornerShape(radius),
        modifier = Modifier
            .padding(start = dimensionResource(R.dimen.small_spacing),
                     top = dimensionResource(R.dimen.extra_small_spacing),
                     end = dimensionResource(R.dimen.small_spacing),
                     bottom = 0.dp
            )
            .width(cardImageWidth)
            .aspectRatio(16f / 9f)
            .clickable{
                // The type check is repeated inside the lambda because stepData only exists on
                // CardTenItemUiState. A tap on a loading card falls through without navigating.
                if(state is CardTenItemUiState) {
                    onMultiContentClickListener.navigateTo(state.stepData)
                }
            }

    ) {

        // Smart cast: inside this branch, state is known to be a CardTenItemUiState.
        if(state is CardTenItemUiState) {
            Card10Core(state, onMultiContentClickListener)
        } else {

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.card_default_background)),
            ) {
                // The shimmer animation fills the same area as the real card, so the size stays
                // the same when content arrives.
                QubLottieAnimation(
                    "shimmer_card6.json",
                    Modifier.fillMaxSize(),
                )
            }
        }
    }
}

/**
 * Stacks three layers in draw order: the image, an optional dark scrim, and then the constrained
 * overlay of texts, tags and icons.
 */
@Composable
private fun Card10Core(state: CardTenItemUiState,
                       onMultiContentClickListener: StepNavigator
) {
    Box(modifier = Modifier) {

        // Passes the width written by Card10 through toPx and convertWidthToPx, and gives the
        // result to the image loader as the requested width.
        QubAsyncImage(
            imageUrl = state.imageUrl,
            modifier = Modifier.clipToBounds().fillMaxSize() ,
            placeholder = state.placeholderImage,
            width =
                convertWidthToPx(LocalContext.current, toPx(cardImageWidth))
        )

        // Top overlay covering the full image only if any visible text exists
        if (hasVisibleText(state)) {
            Box(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.transparent_dark_background))
                    .fillMaxSize()
            )
        }


        // Only the start and bottom are padded, so children linked to the parent's end or top sit
        // flush against those edges.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = dimensionResource(R.dimen.small_spacing),
                    bottom = dimensionResource(R.dimen.small_spacing)
                )
        ) {
            // These references are declared together because the constraints below link to one
            // another, and a reference must exist before any constraint can name it.
            val (
                title,
                subHead,
                exergue,
                button,
                liveTag,
                badgeText,
                icon,
                key,
            ) = createRefs()

            // Texts take the start half of the card
            val middleGuideline = createGuidelineFromStart(0.5f)

                // Title is the top of a vertical chain. Each text's bottom is linked to the next
                // element's top, so the stack grows upward from the badge row at the bottom.
                Text(
                    text = state.title,
                    style = QubThemeProviderConstants.typography.card5Exergue,
                    color = colorResource(id = R.color.card_five_exergue_text_color),
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.small_spacing))
                        .constrainAs(title) {
                            start.linkTo(parent.start)
                            end.linkTo(middleGuideline)
                            bottom.linkTo(subHead.top)
                            width = Dimension.fillToConstraints
                            // Each visibility follows from whether its text is blank. A blank
                            // title such as "  " gives toVisibility(false), while "A" gives
                            // toVisibility(true).
                            visibility = toVisibility(state.title.isNotBlank())
                        },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Unlike the other texts, the subhead allows two lines before it is cut off with
                // an ellipsis.
                Text(
                    text = state.subHeadText,
                    style = QubThemeProviderConstants.typography.card5Secondary,
                    color = colorResource(id = R.color.card_five_primary_info_text_color),
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.small_spacing))
                        .constrainAs(subHead) {
                            start.linkTo(parent.start)
                            end.linkTo(middleGuideline)
                            bottom.linkTo(exergue.top)
                            width = Dimension.fillToConstraints
                            visibility = toVisibility(state.subHeadText.isNotBlank())
                        },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                Text(
                    text = state.tertiaryText,
                    style = QubThemeProviderConstants.typography.card5Exergue,
                    color = colorResource(id = R.color.card_five_exergue_text_color),
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.small_spacing))
                        .constrainAs(exergue) {
                            start.linkTo(parent.start)
                            end.linkTo(middleGuideline)
                            // The tertiary text rests on the button, whose bottom in turn is
                            // linked to the badge's top.
                            bottom.linkTo(button.top)
                            width = Dimension.fillToConstraints
                            visibility = toVisibility(state.tertiaryText.isNotBlank())
                        },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Calls the same navigator action as the card's own click, so either tap goes to
                // the same stepData.
                Button(
                    onClick = {
                        onMultiContentClickListener.navigateTo(state.stepData)
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.card_five_button_color)
                    ),
                    contentPadding = PaddingValues(
                        horizontal = dimensionResource(R.dimen.card_ten_button_padding)
                    ),
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.small_spacing))
                        .height(dimensionResource(R.dimen.card_ten_button_height))
                        .constrainAs(button) {
                            start.linkTo(parent.start)
                            // The button has no end constraint, so it stays only as wide as its
                            // label.
                            bottom.linkTo(badgeText.top)
                            visibility = toVisibility(state.buttonText.isNotBlank())
                        }
                ) {
                    androidx.compose.material3.Text(
                        text = state.buttonText,
                        color = colorResource(id = R.color.card_five_button_text_color),
                        style = QubThemeProviderConstants.typography.button2
                    )
                }

            // The live tag sits to the left of the badge, and both are aligned to the parent's
            // bottom.
            QubLiveTag(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.small_spacing))
                    .constrainAs(liveTag) {
                        end.linkTo(badgeText.start)
                        bottom.linkTo(parent.bottom)
                        visibility = toVisibility(state.isLive)
                    },
                textStyle = QubThemeProviderConstants.typography.buttonLive,
                showDirectIcons = ShowDirectIconsEnum.SHOW_IN_DIRECT_ICON,
                elevated = true,
            )

            // Locale.ROOT keeps the uppercasing the same whatever the device language. For
            // example, "new" always becomes "NEW".
            QubDisplayableTag(
                text = state.tag.uppercase(Locale.ROOT),
                textColor = state.tagTextColor,
                backgroudColor = state.tagButtonBackgroundColor,
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.small_spacing),
                        end = dimensionResource(R.dimen.small_spacing)
                    )
                    .constrainAs(badgeText) {
                        end.linkTo(icon.start)
                        bottom.linkTo(parent.bottom)
                        // The badge is shown only for a non-blank tag on an item that is not live.
                        // With isLive true, it is hidden even when a tag exists.
                        visibility = toVisibility(state.tag.isNotBlank() && !state.isLive)
                    }
            )

            // Rightmost item of the bottom row. The badge's end is linked to this icon's start, so
            // this icon anchors the row.
            Image(
                painter = painterResource(id = R.drawable.ic_permission),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.small_spacing))
                    .constrainAs(icon) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        // The visibility is inverted: this icon is shown exactly when
                        // hasPermission is false.
                        visibility = toVisibility(!state.hasPermission)
                    }
            )


            // Pinned to the top-end corner with no padding, apart from the bottom row.
            Image(
                painter = painterResource(id = R.drawable.ic_permission_key),
                contentDescription = null,
                modifier = Modifier.constrainAs(key) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    visibility = toVisibility(state.isPermissionKeyVisible)
                }
            )
        }
    }
}

/**
 * Returns true if at least one of the four texts that the overlay can show is non-blank. For
 * example, only buttonText "Play" gives true, so the scrim is drawn, while four blank strings give
 * false and leave the image undimmed.
 */
private fun hasVisibleText(uiState: CardTenItemUiState): Boolean {
    return uiState.title.isNotBlank() ||
        uiState.subHeadText.isNotBlank() ||
        uiState.tertiaryText.isNotBlank() ||
        uiState.buttonText.isNotBlank()
}
