/*
 * Holds composable lambdas as object properties, so each one is created once and the same instance
 * is reused. Each lambda only forwards to its drawing object, passing along its RowScope receiver
 * where it has one.
 */
package app.ui.loaderror

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object LoadingErrorLambdas {

    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        RetryButtonLambda.drawRetryButton(this)
    }

    val downloadButtonLambda: @Composable RowScope.() -> Unit = {
        DownloadButtonLambda.drawDownloadButton(this)
    }

    val switchPreviewTrueLambda: @Composable () -> Unit = {
        SwitchPreviewTrueLambda.drawSwitchPreviewTrue()
    }

    val switchPreviewFalseLambda: @Composable () -> Unit = {
        SwitchPreviewFalseLambda.drawSwitchPreviewFalse()
    }
}
