/*
 * Shows the loading error with noInternet set to true, which adds the offline text and the
 * download button, and both clicks do nothing.
 */
package app.ui.loaderror

import androidx.compose.runtime.Composable

object SwitchPreviewTrueLambda {

    @Composable
    fun drawSwitchPreviewTrue() {
        IllicoLoadingError(
            noInternet = true,
            onRetryClick = NoOpActionFirst::run,
            onDownloadClick = NoOpActionSecond::run
        )
    }
}
