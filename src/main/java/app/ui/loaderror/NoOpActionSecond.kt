/*
 * Does nothing and serves as the download callback in SwitchPreviewTrueLambda.
 */
package app.ui.loaderror

object NoOpActionSecond {
    fun run() {}
}
