/*
 * Draws the download button's label as one text in the button1Medium style, and
 * LoadingErrorLambdas.downloadButtonLambda calls it from the Material3 Button content.
 */
package app.ui.loaderror

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.videotron.clubillico.R
import app.theme.QubThemeProviderConstants

object DownloadButtonLambda {

    @Composable
    fun drawDownloadButton(rowScope: RowScope) {
        // The Text uses no RowScope modifier, so the scope leaves its layout unchanged.
        with(rowScope) {
            Text(
                text = stringResource(id = R.string.error_loading_go_downloads),
                style = QubThemeProviderConstants.typography.button1Medium
            )
        }
    }
}
