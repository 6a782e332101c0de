/*
 * Renders one notification card for a custom page, with a title and description beside a cropped
 * image and an action button below them. CustomPageNotifications wraps the card in a transparent
 * clickable Surface. CustomPageNotificationsCore stacks the content row above the footer button.
 * The card click and the button click both call navigateTo on the same StepNavigator with
 * state.stepData, so either tap leads to the same step. The state is only read and passed down,
 * and nothing is stored here.
 */
package app.multicontent.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.navigation.StepNavigator
import app.theme.QubThemeProviderConstants
import app.uistate.UiState
import gallaNia.compose.QubAsyncImage
import com.videotron.clubillico.R

@Composable
fun CustomPageNotifications(
    state: UiState.CustomPageNotificationsItemUiState,
    onMultiContentClickListener: StepNavigator
) {
    // The padding comes before clickable in the modifier chain, so the side margins are not part
    // of the tappable area.
    Surface(
        color = Color.Transparent,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.spacing))
            .clickable {
                // A tap on the footer button goes to the button's own onClick rather than this
                // handler, but both send the same stepData.
                onMultiContentClickListener.navigateTo(state.stepData)
            }
    ) {
        CustomPageNotificationsCore(state, onMultiContentClickListener)
    }
}

@Composable
private fun CustomPageNotificationsContent(
    state: UiState.CustomPageNotificationsItemUiState,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the fixed-size image leaves over, so long
        // titles wrap instead of pushing the image out of the row. The end padding keeps a gap
        // between the text and the image.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(end = dimensionResource(id = R.dimen.spacing))
                .align(Alignment.CenterVertically)
        ) {
            Text(
                text = state.title,
                style = QubThemeProviderConstants.typography.h4SemiBold,
                color = colorResource(id = R.color.custom_page_notifications_text_color),
            )
            // Only a top margin is applied, which separates the description from the title above
            // it.
            Text(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(
                            id = R.dimen.custom_page_notifications_description_margin_top
                        )
                    ),
                text = state.description,
                style = QubThemeProviderConstants.typography.body2,
                color = colorResource(id = R.color.custom_page_notifications_text_color),
            )
        }
        // The width and height are fixed and ContentScale.Crop is used, so the image always fills
        // the box and keeps its aspect ratio, with any overflow cut off.
        QubAsyncImage(
            state.imageUrl,
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.custom_page_notifications_image_width))
                .height(dimensionResource(id = R.dimen.custom_page_notifications_image_height)),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun CustomPageNotificationsCore(
    state: UiState.CustomPageNotificationsItemUiState,
    onMultiContentClickListener: StepNavigator
) {
    // Inner padding on all sides, added to the Surface's horizontal margin.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.spacing))
    ) {
        // The content row comes first and the button follows, so the button always sits below the
        // text and image.
        CustomPageNotificationsContent(state)
        CustomPageNotificationsFooter(state, onMultiContentClickListener)
    }
}

@Composable
private fun CustomPageNotificationsFooter(
    state: UiState.CustomPageNotificationsItemUiState,
    onMultiContentClickListener: StepNavigator
) {
    Button(
        onClick = {
            onMultiContentClickListener.navigateTo(state.stepData)
        },
        contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.custom_page_notifications_button_content_padding)),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.primary)
        ),
        shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.custom_page_notifications_button_radius)),
        modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.spacing))
            .height(dimensionResource(id = R.dimen.custom_page_notifications_button_height))
    ) {
        // buttonLabel holds a string resource id, not text, so it is resolved through
        // stringResource at composition.
        Text(
            text = stringResource(
                id = state.buttonLabel
            ),
            style = QubThemeProviderConstants.typography.button2,
            color = colorResource(R.color.white)
        )
    }
}
