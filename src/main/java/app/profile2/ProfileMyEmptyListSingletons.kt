/*
 * Holds two stored composable lambdas for the empty profile list. One draws a white, padded button
 * label from resources, and the other shows ProfileMyEmptyList.
 */
package app.profile2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.theme.QubThemeProviderConstants
import com.videotron.clubillico.R

object ProfileMyEmptyListSingletons {
    /**
     * The RowScope receiver lets this label be passed wherever a Row-scoped content slot is
     * expected; it adds only horizontal padding around the text.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.empty_library_button_text)
        val style = QubThemeProviderConstants.typography.button1Medium
        val color = colorResource(R.color.white)
        Text(
                text = text,
                modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.medium_padding),
                ),
                color = color,
                style = style,
        )
    }
    /**
     * As a val on an object, this is the same lambda instance on every access.
     */
    val emptyListLambda: @Composable () -> Unit = {
        ProfileMyEmptyList(
                onBrowseButtonClick = {
                },
        )
    }
}
