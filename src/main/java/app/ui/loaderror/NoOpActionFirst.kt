/*
 * Does nothing and serves as the retry callback in SwitchPreviewTrueLambda.
 */
package app.ui.loaderror

object NoOpActionFirst {
    fun run() {}
}
