/*
 * Shows centered error and success snackbars, keeping at most one of this helper's snackbars
 * visible at a time. showError and showSuccess each pick a background color and call showSnackbar.
 * showSnackbar creates a new snackbar only if there is no previous one or the previous one is no
 * longer shown or queued. The shown snackbar is kept in shared object state, and a callback clears
 * that reference when it is dismissed.
 */
package app.ui3

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.videotron.clubillico.R

object  SnackbarHelper {
    private var currentSnackbar: Snackbar? = null

    /**
     * Clears the reference only when the dismissed snackbar is still the current one, so a
     * dismissal never drops a newer snackbar.
     */
    private class SnackbarCallback : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            if (currentSnackbar == transientBottomBar) {
                currentSnackbar = null
            }
        }

    }

    private fun showSnackbar(view: View, textResId: Int, backgroundColorResId: Int) {
        // True when no snackbar is current or the current one has finished; otherwise the request
        // is dropped rather than queued.
        val shouldShow = !(currentSnackbar != null) || !currentSnackbar!!.isShownOrQueued
        if (shouldShow) {
            val text = view.resources.getText(textResId)
            val snackbar = Snackbar
                .make(view, text, Snackbar.LENGTH_LONG)
            snackbar.view.apply {
                this.setBackgroundColor(view.resources.getColor(backgroundColorResId,null))
                this.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).apply {
                    this.textAlignment= View.TEXT_ALIGNMENT_CENTER
                    this.gravity = Gravity.CENTER_HORIZONTAL
                    this.setTextAppearance(R.style.SnackBarTheme)
                    val params = this.layoutParams
                    // The gravity is also set in the text view's layout params for the two parent
                    // layout types handled here; any other params type is left unchanged.
                    when (params) {
                        is LinearLayout.LayoutParams -> {
                            params.gravity = Gravity.CENTER_HORIZONTAL
                            this.layoutParams = params
                        }

                        is FrameLayout.LayoutParams -> {
                            params.gravity = Gravity.CENTER_HORIZONTAL
                            this.layoutParams = params
                        }

                    }
                }
            }
            snackbar.setAnchorView(view)
            currentSnackbar = snackbar
            snackbar.addCallback(SnackbarCallback())
            snackbar.show()
        }
    }

    fun showError(anchorView :View, textResId: Int) {
        showSnackbar(anchorView,textResId, R.color.snackbar_error_background_color)
    }
    fun showSuccess(anchorView :View, textResId: Int) {
        showSnackbar(anchorView,textResId, R.color.snackbar_success_background_color)
    }
}
