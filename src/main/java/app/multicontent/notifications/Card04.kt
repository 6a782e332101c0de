/*
 * Draws a small rounded button for multi-content cards, labelled with text or a download icon.
 * Both public Card04 overloads work out the label, dimming alpha, download and live flags and the
 * click action, then hand them to Card04Core. Card04Core tracks the pressed state from raw touch
 * events and fires the click itself on release. Live entries get bold text and a trailing live
 * icon.
 */
package app.multicontent.notifications

import android.view.MotionEvent
import androidx.annotation.DimenRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.multicontent.OnPositionSelectedListener
import app.navigation.StepNavigator
import app.theme.QubThemeProviderConstants
import app.uistate.ItemUiState
import com.videotron.clubillico.R

/**
 * Small width button style
 */
@Composable
fun Card04(title:String, dimmed:Boolean, selected:Boolean, withSpacing:Boolean = false, type: String? = null, onClick: () -> Unit){
    // Download mode is detected by matching the title against the localized download filter label,
    // so the title shows as an icon instead of text.
    val isDownload = title == LocalContext.current.getString(R.string.search_filter_download)
    // A dimmed, unselected button draws at half opacity; a selected button stays opaque even when
    // dimmed. Only the two direct types count as live.
    Card04Core(title,
        alpha = if (dimmed && !selected) 0.5f else 1f ,
        minWidth = getDownloadButtonWidth(isDownload),
        paddingVertical = if (withSpacing) R.dimen.spacing else R.dimen.no_padding,
        isDownload = isDownload,
        isLive =  (type == "TVA_DIRECT" || type == "QUB_RADIO_DIRECT"), onClick)
}

/**
 * Small-width button built from a card item state.
 */
@Composable
fun Card04(
    state: ItemUiState.CardFourItemUiState,
    position: Int,
    selectedPosition: Int,
    listener: OnPositionSelectedListener? = null,
    navigator: StepNavigator? = null,
){
    // The text is either a formatted string resource or the raw text
    val buttonText = if (state.textRes != 0) LocalContext.current.getString(state.textRes, state.text) else state.text
    // If textRes is 0 and text is null, the non-null assertion throws, so one of the two must be
    // set.
    Card04Core(text = buttonText!!,
        alpha = if (state.isLink || position == selectedPosition) 1f else 0.5f,
        minWidth = getDownloadButtonWidth(state.isDownload),
        paddingVertical = R.dimen.no_padding,
        isDownload = state.isDownload,
        isLive =  state.isLive){
        // Link cards navigate to their step data, and other cards report their own position as
        // selected. Either call does nothing if its handler is null.
        if(state.isLink) {
            navigator?.navigateTo(state.stepData)
        } else{
            listener?.onPositionSelected(position)
        }
    }
}

private fun getDownloadButtonWidth(isDownload: Boolean): Int{
    return R.dimen.multi_content_button_min_width
}

/**
 * The live style only changes the text weight.
 */
@Composable
private fun getCardStyle(isLive: Boolean): TextStyle {
    return if(isLive){
        QubThemeProviderConstants.typography.card4TextBold
    } else {
        QubThemeProviderConstants.typography.card4Text
    }
}

private fun getLiveIconRes(isLive: Boolean): Int? {
    return if(isLive){
        R.drawable.ic_en_direct_24dp
    } else null
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun Card04Core(text: String,alpha: Float, @DimenRes minWidth: Int, @DimenRes paddingVertical: Int, isDownload: Boolean, isLive: Boolean, onClick: () -> Unit){
    // Pressed state is kept here and driven by the touch filter below, not by the Button's own
    // interaction source.
    var isPressed by remember { mutableStateOf(false) }
    val baseBackgroundColor = colorResource(id = R.color.card_four_background)
    // The translucent white is blended over the base colour, so pressing lightens the fill rather
    // than replacing it.
    val fillColor = if (isPressed)
        colorResource(id = R.color.light_transparent_white).compositeOver(baseBackgroundColor)
    else
        baseBackgroundColor

    // Turning off the minimum interactive size lets the button shrink to its own min width and
    // height instead of the default touch-target size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        // The alpha is applied after the blend, so a dimmed button also stays dimmed while
        // pressed.
        val backgroundColor = fillColor.copy(alpha = alpha)
        val shape = RoundedCornerShape(dimensionResource(id = R.dimen.card_four_corner_size))

        // The Button's own onClick is empty because the filter returns true and consumes every
        // event. The real click runs from ACTION_UP.
        Button(
            onClick = {},
            modifier = Modifier
                .pointerInteropFilter { event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> isPressed = true
                        // Release clears the pressed tint before calling onClick, and a cancelled
                        // gesture only clears the tint.
                        MotionEvent.ACTION_UP -> {
                            isPressed = false
                            onClick()
                        }
                        MotionEvent.ACTION_CANCEL -> isPressed = false
                    }
                    // Claiming the down event keeps the rest of the gesture coming to this filter,
                    // so the up or cancel can reset isPressed.
                    true
                }
                .padding(
                    start = dimensionResource(id = R.dimen.small_spacing),
                    top = dimensionResource(id = R.dimen.extra_small_spacing),
                    end = dimensionResource(id = R.dimen.small_spacing),
                    bottom = dimensionResource(id = paddingVertical)
                )
                .sizeIn(
                    minWidth = dimensionResource(id = minWidth),
                    minHeight = dimensionResource(id = R.dimen.multi_content_button_min_height),
                ),
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = backgroundColor
            ),
            contentPadding = PaddingValues(
                horizontal = dimensionResource(id = R.dimen.multi_content_button_padding),
                vertical = 0.dp
            )
        ) {
            // In download mode, only the arrow icon shows and the text is not drawn.
            if (isDownload) {
                Image(painter = painterResource(id = R.drawable.ic_baseline_arrow_circle_down), contentDescription = null)
            } else {
                val style = getCardStyle(isLive)
                val iconRes = getLiveIconRes(isLive)

                Text(
                    text = text,
                    color = colorResource(id = R.color.card_four_text_color),
                    style = style,
                )

                // A live icon is added only when getLiveIconRes returns a drawable, so it sits
                // after the text, separated by small spacing.
                iconRes?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier.padding(start = dimensionResource(id = R.dimen.small_spacing))
                    )
                }
            }
        }
    }
}
