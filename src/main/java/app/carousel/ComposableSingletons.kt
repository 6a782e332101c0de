/*
 * Shares one composable lambda for a see-all button's content: the see-all string in uppercase,
 * drawn in the carousel title colour with the theme's button2 style.
 */
package app.carousel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import com.videotron.clubillico.R
import app.theme.QubThemeProviderConstants

object ComposableSingletons {

    /**
     * It is typed as a RowScope extension so it fits a button's row content slot, and as an object
     * property it is created once and reused.
     */
    val seeAllButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.see_all).uppercase(),
            color = colorResource(R.color.multi_content_carousel_title_text_color),
            style = QubThemeProviderConstants.typography.button2,
        )
    }
}
