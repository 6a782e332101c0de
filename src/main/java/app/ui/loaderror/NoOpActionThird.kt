/*
 * Does nothing and serves as the retry callback in SwitchPreviewFalseLambda.
 */
package app.ui.loaderror

object NoOpActionThird {
    fun run() {}
}
