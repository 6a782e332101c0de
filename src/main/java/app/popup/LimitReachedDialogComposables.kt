package app.popup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.f1_2
import androidx.compose.foundation.layout.r0_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.videotron.clubillico.R
import n2.b_2
import n2.e_2
import n2.f_2
import n2.j_2
import theme.AppTheme
import u1.h0_2
import z2.i_2

/**
 * The cancel slot shows the retry string in the positive-button colour, with the shared button
 * text style.
 */
val limitReachedDialogCancelButtonComposable: @Composable RowScope.() -> Unit = {
    Text(
        text = j_2.a(id = R.string.retry),
        style = AppTheme.typography.buttonTextStyle,
        textAlign = i_2.b.a(),
        color = b_2.a(id = R.color.limit_reached_dialog_positive_button_color),
    )
}

/**
 * The submit slot shows the close string in the negative-button colour.
 */
val limitReachedDialogSubmitButtonComposable: @Composable RowScope.() -> Unit = {
    Text(
        text = j_2.a(id = R.string.close),
        style = AppTheme.typography.buttonTextStyle,
        textAlign = i_2.b.a(),
        color = b_2.a(id = R.color.limit_reached_dialog_negative_button_color),
    )
}

/**
 * Text and icon share the dialog text colour so the link reads as one unit. The label uses the
 * plain text style, not the button style. The icon has no content description, so screen readers
 * rely on the label.
 */
val limitReachedDialogKnowMoreButtonComposable: @Composable RowScope.() -> Unit = {
    Text(
        text = j_2.a(id = R.string.know_more),
        style = AppTheme.typography.textStyle,
        textAlign = i_2.b.a(),
        color = b_2.a(id = R.color.limit_reached_dialog_text_color),
    )

    Image(
        painter = e_2.c(id = R.drawable.external_link),
        contentDescription = null,
        modifier = f1_2.n(
            r0_2.l(Modifier, f_2.b(id = R.dimen.extra_small_spacing)),
            f_2.b(id = R.dimen.limit_reached_dialog_small_icon_size)
        ),
        colorFilter = h0_2.a_2.b(
            h0_2.b,
            b_2.a(id = R.color.limit_reached_dialog_text_color)
        )
    )
}
