/*
 * Shows a centred error state: an icon, a message and a transparent retry button stacked in a
 * column, each coloured from resource ids the caller can swap. Strings and colours are looked up
 * from resources during composition, and tapping the button only invokes the caller's onRetry
 * callback.
 */
package gallaNia.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.videotron.clubillico.R
import theme.AppTheme

/**
 * iconTint and textColor are colour resource ids, not colours, and colorResource resolves them
 * below; the default title and button text are read from string resources when the call is
 * composed.
 */
@Composable
fun QubLoadingError(
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.ic_error_outline,
    title: String = stringResource(R.string.page_not_available_error),
    buttonText: String = stringResource(R.string.retry),
    iconTint: Int = R.color.error_image_tint,
    textColor: Int = R.color.error_text_color,
    onRetry: () -> Unit = {}
) {
    // The caller's modifier comes first, then fillMaxWidth, so the horizontal centring spans the
    // full available width.
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.medium_spacing))
                .width(dimensionResource(id = R.dimen.home_page_icon_error_width)),
            tint = colorResource(iconTint)
        )

        // The same dimension pads both sides, keeping long wrapped messages away from the edges.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.home_page_text_padding_end)),
            color = colorResource(id = textColor),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )

        // Borderless button: the label carries the text colour
        Button(
            onClick = onRetry,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = colorResource(id = textColor)
            )
        ) {
            // The label colour is also set here directly, matching the button's contentColor.
            Text(text = buttonText, color = colorResource(id = textColor), style = AppTheme.typography.button)
        }
    }
}
