/*
 * Shows the loading error with noInternet set to false, so only the retry button appears, and both
 * clicks do nothing.
 */
package app.ui.loaderror

import androidx.compose.runtime.Composable

object SwitchPreviewFalseLambda {

    @Composable
    fun drawSwitchPreviewFalse() {
        IllicoLoadingError(
            noInternet = false,
            onRetryClick = NoOpActionThird::run,
            onDownloadClick = NoOpActionFourth::run
        )
    }
}
