/*
 * Button and link contents for a limit-reached dialog, each held as a composable lambda run inside
 * a RowScope so the dialog's row supplies layout. All three text labels take their string, color
 * and text style from resources and AppTheme. The last lambda emits two children into the row, a
 * label followed by a tinted icon.
 */
package app.popup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.videotron.clubillico.R
import theme.AppTheme

/**
 * Shows the retry string in the dialog's positive-button color.
 */
val limitReachedDialogCancelButtonComposable: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.retry),
        style = AppTheme.typography.buttonTextStyle,
        textAlign = TextAlign.Center,
        color = colorResource(id = R.color.limit_reached_dialog_positive_button_color),
    )
}

/**
 * Shows the close string in the dialog's negative-button color.
 */
val limitReachedDialogSubmitButtonComposable: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.close),
        style = AppTheme.typography.buttonTextStyle,
        textAlign = TextAlign.Center,
        color = colorResource(id = R.color.limit_reached_dialog_negative_button_color),
    )
}

/**
 * The icon is tinted with the label's text color, so both read as one link, and it has no content
 * description.
 */
val limitReachedDialogKnowMoreButtonComposable: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.know_more),
        style = AppTheme.typography.textStyle,
        textAlign = TextAlign.Center,
        color = colorResource(id = R.color.limit_reached_dialog_text_color),
    )

    Image(
        painter = painterResource(id = R.drawable.external_link),
        contentDescription = null,
        modifier = Modifier.padding(dimensionResource(id = R.dimen.extra_small_spacing))
            .size(dimensionResource(id = R.dimen.limit_reached_dialog_small_icon_size)),
        colorFilter = ColorFilter.tint(
            colorResource(id = R.color.limit_reached_dialog_text_color)
        )
    )
}
