/*
 * Draws the retry button's label as one text in the button1Medium style, and
 * LoadingErrorLambdas.retryButtonLambda calls it with the RowScope of the Button content.
 */
package app.ui.loaderror

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.videotron.clubillico.R
import app.theme.QubThemeProviderConstants

object RetryButtonLambda {

    @Composable
    fun drawRetryButton(rowScope: RowScope) {
        with(rowScope) {
            Text(
                text = stringResource(id = R.string.retry),
                style = QubThemeProviderConstants.typography.button1Medium
            )
        }
    }
}
