/*
 * Declares one callback per button; both take no arguments and return nothing.
 */
package app.player5

/**
 * Receives the clicks on the retry and OK buttons of an [ErrorView].
 */
interface ErrorListener {
    fun onRetry()

    fun onOk()
}
