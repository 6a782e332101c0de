/*
 * Shows a limit-reached popup as Compose content inside a non-cancelable DialogFragment. create
 * stores a help URL and a listener on a new instance. onCreateView renders LimitReachedDialog
 * within tracker's Content, and each of the three actions dismisses the fragment before notifying
 * the listener.
 */
package app.exclusive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.theme.SlotContent
import com.videotron.clubillico.R
import app.popup.LimitReachedDialog
import org.koin.android.ext.android.inject
import ui.ext.dismissSafely

class LimitReachedDialogFragment : DialogFragment() {
    private val tracker: SlotContent by inject()
    /**
     * Set only by create; a null value reaches the dialog as an empty string.
     */
    private var helpUrl: String? = null
    private var listener: DialogActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the PopupDialog theme; setStyle must run before the dialog is created, so it
        // belongs in onCreate.
        setStyle(STYLE_NORMAL, R.style.PopupDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            tracker.Content {
                // The isTv flag comes from a boolean resource, so it varies with the device's
                // resource qualifiers.
                LimitReachedDialog(
                    onRetryClick = {
                        dismissSafely()
                        listener?.onUnlockClick()
                    },
                    onHelpClick = {
                        dismissSafely()
                        listener?.onHelpClick()
                    },
                    onCloseClick = {
                        dismissSafely()
                        listener?.onCloseClick()
                    },
                    isTv = composeView.resources.getBoolean(R.bool.isTv),
                    helpUrl = helpUrl ?: ""
                )
            }
        }
        return composeView
    }

    companion object Factory {
        fun create(helpUrl: String, listener: DialogActionListener): LimitReachedDialogFragment {
            return LimitReachedDialogFragment().also {
                // Not cancelable, so back and outside taps don't close it; only the unlock and
                // help and close actions do.
                it.isCancelable = false
                it.helpUrl = helpUrl
                it.listener = listener
            }
        }
    }
}
