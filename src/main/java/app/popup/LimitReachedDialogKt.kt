/*
 * Builds the content of a "limit reached" dialog in Compose: an error icon, a title and a message,
 * centered in a rounded card, above a bottom section that depends on isTv. LimitReachedDialog
 * draws the shared card and passes its callbacks on to one of two layouts. PhoneDialogBottomPart
 * shows three stacked buttons. TvBottomPart shows an optional QR code and a row of two TV buttons.
 * User actions leave this code only through the callbacks. The only state kept is the remembered
 * focus requester in the TV layout.
 */
package app.popup

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.videotron.clubillico.R
import ui.ext.setQrCode
import theme.ThemeProviderConstants
import app.ui.tv.TvBaseButton
import androidx.compose.ui.platform.LocalDensity

/**
 * The caller decides when the dialog is shown and what each action does. helpUrl is read only in
 * the TV layout and onHelpClick only in the phone layout, so each one is ignored in the other
 * layout.
 */
@Composable
fun LimitReachedDialog(
    onRetryClick: () -> Unit,
    onCloseClick: () -> Unit,
    onHelpClick: () -> Unit,
    isTv: Boolean,
    helpUrl: String
) {
    // widthIn sets only a maximum, so the card can be narrower than dialog_max_width on small
    // screens. The corner radius reuses the small_spacing dimension.
    Surface(
        modifier = Modifier.widthIn(
            max = dimensionResource(R.dimen.dialog_max_width)
        ),
        shape = RoundedCornerShape(dimensionResource(R.dimen.small_spacing)),
        color = colorResource(R.color.limit_reached_dialog_background_color),
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(
                    start = dimensionResource(R.dimen.spacing),
                    top = dimensionResource(R.dimen.spacing),
                    end = dimensionResource(R.dimen.spacing),
                    bottom = dimensionResource(R.dimen.small_spacing)
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription makes accessibility services skip the icon, so the
                // title text that follows is what they read. The tint recolors the drawable
                // whatever its own colors are.
                Image(
                    painter = painterResource(R.drawable.ic_error_outline),
                    contentDescription = null,
                    modifier = Modifier.size(
                        dimensionResource(R.dimen.limit_reached_dialog_icon_size)
                    ),
                    colorFilter = ColorFilter.tint(colorResource(R.color.limit_reached_dialog_icon_color))
                )
                Text(
                    text = stringResource(R.string.limit_reached_dialog_title),
                    modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.medium_spacing)
                    ),
                    color = colorResource(R.color.limit_reached_dialog_text_color),
                    textAlign = TextAlign.Center,
                    style = ThemeProviderConstants.typography.title
                )
                Text(
                    text = stringResource(R.string.limit_reached_dialog_message),
                    modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.small_spacing)
                    ),
                    color = colorResource(R.color.limit_reached_dialog_text_color),
                    textAlign = TextAlign.Center,
                    style = ThemeProviderConstants.typography.body
                )
                // Exactly one bottom section is composed. Apart from the QR code, both sections
                // offer the same retry and close actions.
                if (isTv) {
                    TvBottomPart(
                        onRetryClick = onRetryClick,
                        onCloseClick = onCloseClick,
                        helpUrl = helpUrl
                    )
                } else {
                    PhoneDialogBottomPart(
                        onRetryClick = onRetryClick,
                        onCloseClick = onCloseClick,
                        onHelpClick = onHelpClick
                    )
                }
            }
        }
    )
}

/**
 * Retry is the filled button in the primary color, and close and help are text buttons. All three
 * fill the width and are at least dialog_button_height tall, whatever their label length. Only the
 * retry button has top padding, which separates the stack from the message.
 */
@Composable
private fun PhoneDialogBottomPart(
    onRetryClick: () -> Unit,
    onCloseClick: () -> Unit,
    onHelpClick: () -> Unit
) {
    Button(
        onClick = onRetryClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.medium_spacing))
            .heightIn(min = dimensionResource(R.dimen.dialog_button_height)),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.primary)
        ),
        content = {
            Text(text = stringResource(R.string.retry))
        }
    )
    TextButton(
        onClick = onCloseClick,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = dimensionResource(R.dimen.dialog_button_height)),
        content = {
            Text(text = stringResource(R.string.close))
        }
    )
    TextButton(
        onClick = onHelpClick,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = dimensionResource(R.dimen.dialog_button_height)),
        content = {
            Text(text = stringResource(R.string.help))
        }
    )
}

/**
 * The TV layout has no help button. Help is offered only as a QR code of helpUrl.
 */
@Composable
private fun TvBottomPart(
    onRetryClick: () -> Unit,
    onCloseClick: () -> Unit,
    helpUrl: String
) {
    // When helpUrl is empty or only whitespace, the QR view is not composed at all, and the layout
    // goes straight to the buttons.
    if (helpUrl.isNotBlank()) {
        // setQrCode takes pixel sizes, so the dp dimension is converted with the current density
        // and truncated. For example, 160dp at density 2.0 gives 320 pixels, used for both width
        // and height.
        val imagePixelSize = with(LocalDensity.current) { dimensionResource(R.dimen.limit_reached_dialog_qr_size).toPx() }.toInt()
        // The factory runs once, when the ImageView is created. With no update block, a later
        // recomposition with a different helpUrl does not redraw the existing code.
        AndroidView(
            factory = { context ->
                ImageView(context).apply {
                    setQrCode(
                        helpUrl,
                        imagePixelSize,
                        imagePixelSize
                    )
                }
            },
            modifier = Modifier.padding(
                vertical = dimensionResource(R.dimen.medium_spacing)
            )
        )
    }
    // remember keeps the same FocusRequester across recompositions, so the modifier on the retry
    // button and the effect below refer to one object.
    val focusRequester = remember { FocusRequester() }
    Row(
        modifier = Modifier.padding(
            bottom = dimensionResource(R.dimen.spacing)
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Close comes first in the row, but the initial focus goes to retry, which sits to its
        // right.
        TvBaseButton(
            text = stringResource(R.string.close),
            onClick = onCloseClick
        )
        TvBaseButton(
            modifier = Modifier.focusRequester(focusRequester),
            text = stringResource(R.string.retry),
            onClick = onRetryClick
        )
    }
    // Give the retry button focus once the dialog is shown
    LaunchedEffect(
        key1 = Unit
    ) {
        // LaunchedEffect runs after composition, when the retry button already has the
        // focusRequester modifier attached. The Unit key makes it run once each time this section
        // enters composition, not on every recomposition.
        focusRequester.requestFocus()
    }
}
