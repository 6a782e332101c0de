/*
 * Custom ConstraintLayout that inflates the video player error layout, wraps its message text and
 * two buttons in a TextTwoButtonsBinding, and forwards button clicks to an ErrorListener. setError
 * builds the message from a string resource and the error code, then shows only the button that
 * matches the exception's dialog action. Clicks that come before setListener is called are
 * dropped. The companion helpers send clicks through the same notify methods.
 */
package app.player5

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TextTwoButtonsBinding
import com.sydarix.qub.common.media.dto.ExceptionActionEnum
import com.videotron.clubillico.R
import app.content.model.ExceptionDto
import util.ViewBindingUtils

/**
 * ErrorView is a custom view that displays error messages and provides action buttons.
 *
 * Features:
 * - Displays error messages with their error codes
 * - Provides retry and OK action buttons
 * - Handles click events with listener callbacks
 * - Adapts button visibility based on exception type
 *
 * Usage:
 * ```xml
 * <ErrorView
 *     android:id="@+id/errorView"
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content" />
 * ```
 *
 * ```kotlin
 * errorView.setListener(object : ErrorListener {
 *     override fun onRetry() { /* handle retry */ }
 *     override fun onOk() { /* handle OK */ }
 * })
 * errorView.setError(playbackError)
 * ```
 *
 * @property binding TextTwoButtonsBinding instance for view access
 * @see ErrorListener for callback interface
 */
class ErrorView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var listener: ErrorListener? = null
    var binding: TextTwoButtonsBinding? = null

    init {
        // The layout is inflated without being attached and is then added with addView, which
        // makes it the only child of this view.
        val view =
            LayoutInflater.from(context).inflate(R.layout.video_player_error, this, false)
        addView(view)
        // If one of the three views is missing, construction fails with a NullPointerException
        // that names the missing resource.
        val messageText = ViewBindingUtils.findChildViewById(R.id.videoPlayerErrorMessage, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.videoPlayerErrorMessage)
            )
        val okButton = ViewBindingUtils.findChildViewById(R.id.videoPlayerErrorOkButton, view) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.videoPlayerErrorOkButton)
            )
        val retryButton = ViewBindingUtils.findChildViewById(R.id.videoPlayerErrorRetryButton, view) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.videoPlayerErrorRetryButton)
            )
        // the inflated root must be a ConstraintLayout
        view as ConstraintLayout
        // innerButtonFirst is the OK button and innerButtonSecond is the retry button. Click
        // handling and visibility both depend on this mapping.
        binding = TextTwoButtonsBinding(messageText, okButton, retryButton)
        setupClickListeners()
    }

    /**
     * Example: a resource text "Playback failed" with error code 42 gives "Playback failed (42).".
     */
    private fun getErrorMessage(exceptionDto: ExceptionDto): String =
        "${resources.getString(exceptionDto.errorMessageResId)} (${exceptionDto.errorCode})."

    private fun setupClickListeners() {
        binding?.innerButtonFirst?.setOnClickListener { notifyOk() }
        binding?.innerButtonSecond?.setOnClickListener { notifyRetry() }
    }

    fun setError(exceptionDto: ExceptionDto) {
        binding?.innerText?.text = getErrorMessage(exceptionDto)
        // A dialog action that is neither OK nor RETRY hides both buttons, leaving only the
        // message shown.
        binding?.innerButtonFirst?.visibility =
            if (exceptionDto.dialogAction == ExceptionActionEnum.OK) View.VISIBLE else View.GONE
        binding?.innerButtonSecond?.visibility =
            if (exceptionDto.dialogAction == ExceptionActionEnum.RETRY) View.VISIBLE else View.GONE
    }

    private fun notifyRetry() {
        // When no listener has been set, the click has no effect.
        listener?.onRetry()
    }

    private fun notifyOk() {
        listener?.onOk()
    }

    fun setListener(listener: ErrorListener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun onRetryClick(target: ErrorView, view: View) = target.notifyRetry()

        @JvmStatic
        fun onOkClick(target: ErrorView, view: View) = target.notifyOk()
    }
}
