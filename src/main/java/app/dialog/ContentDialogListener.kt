/*
 * Callbacks for a content dialog: dismissal, or an action with an optional route.
 */
package app.dialog

interface ContentDialogListener {
    fun onDismiss()
    fun onAction(route: String?)
}
