/*
 * Dismisses a dialog fragment only while added, printing any IllegalStateException from dismissal.
 */
package ui.ext

import androidx.fragment.app.DialogFragment

fun DialogFragment.dismissSafely() {
    if (!isAdded) {
        return
    }
    try {
        dismiss()
    } catch (dismissError: IllegalStateException) {
        dismissError.printStackTrace()
    }
}
