/*
 * Does nothing and serves as the download callback in SwitchPreviewFalseLambda.
 */
package app.ui.loaderror

object NoOpActionFourth {
    fun run() {}
}
