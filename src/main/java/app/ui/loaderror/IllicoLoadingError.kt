/*
 * Builds the loading error layout as one centered column with an illustration, a title, a message
 * and a retry button, plus an offline block at the end. The composable holds no state, and the two
 * callbacks are only wired to button clicks, so the caller decides what retry and download do.
 * Button labels come from LoadingErrorLambdas, which forward to RetryButtonLambda and
 * DownloadButtonLambda. SwitchPreviewTrueLambda and SwitchPreviewFalseLambda call it once with
 * each value of noInternet.
 */
package app.ui.loaderror

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.videotron.clubillico.R
import theme.AppTheme

/**
 * Loading error view with a retry button.
 * When [noInternet] is set, it also shows a "no internet" message
 * and a button leading to the downloads.
 */
@Composable
fun IllicoLoadingError(noInternet: Boolean, onRetryClick: () -> Unit, onDownloadClick: () -> Unit) {
    // Padding comes before widthIn, so the max width limits only the content inside the horizontal
    // padding. Children stack from the top, each centered horizontally.
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.error_loading_padding_horizontal))
            .widthIn(max = dimensionResource(id = R.dimen.error_loading_max_width)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // The image is decorative, and its null contentDescription makes accessibility services
        // skip it.
        Image(painter = painterResource(id = R.drawable.ic_loading_error), contentDescription = null)
        Text(
            text = stringResource(id = R.string.error_loading_title),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.spacing)),
            color = colorResource(id = R.color.profile_text_color),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.h3
        )
        Text(
            text = stringResource(id = R.string.error_loading_message),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.small_spacing)),
            color = colorResource(id = R.color.secondaryLighter),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body2
        )

        // The top gap reuses the column's horizontal padding dimension. Because fillMaxWidth comes
        // after widthIn, the button grows as wide as the column allows, but no wider than the
        // button max width.
        Button(
            onClick = { onRetryClick() },
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.error_loading_padding_horizontal))
                .widthIn(max = dimensionResource(id = R.dimen.profile_manage_button_max_width))
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.primary)
            ),
            content = LoadingErrorLambdas.retryButtonLambda
        )

        // The offline text and the download button are composed only when noInternet is true. When
        // it is false, the column ends at the retry button.
        if (noInternet) {
            Text(
                text = stringResource(id = R.string.error_loading_no_internet),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.spacing)),
                color = colorResource(id = R.color.secondaryLighter),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body3
            )
            // It is sized like the retry button but has a smaller top gap and a semi-transparent
            // container color.
            Button(
                onClick = { onDownloadClick() },
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.small_spacing))
                    .widthIn(max = dimensionResource(id = R.dimen.profile_manage_button_max_width))
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.primaryDarkSemiTransparent)
                ),
                content = LoadingErrorLambdas.downloadButtonLambda
            )
        }
    }
}
