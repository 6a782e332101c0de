/*
 * Dialog fragment that builds an AlertDialog from a layout holding an icon, a message, a discover
 * button and a container. A subclass-supplied ConnectionFragment is placed into that container as
 * a child. The child gets a listener: when it shows a restriction the dialog becomes
 * non-cancelable, and when the restriction is dismissed the dialog closes through dismissDialog.
 * The binding is created in onCreateDialog, handed back by onCreateView and cleared in
 * onDestroyView.
 */
package connection2

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import app.ui.binding.LinearButtonBinding
import com.videotron.clubillico.R
import ui.ext.dismissSafely

abstract class GuestRestrictionDialogFragment(
    @DrawableRes private val iconRes: Int,
    @StringRes private val messageRes: Int
) : DialogFragment() {

    companion object {}

    abstract fun createConnectionFragment(): ConnectionFragment

    /**
     * Open so that subclasses can change how the dialog closes when the child reports a dismissal.
     */
    open fun dismissDialog() = dismissSafely()

    var binding: LinearButtonBinding? = null
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        val layout = layoutInflater.inflate(
            R.layout.dialog_guest_restriction, null, false
        )

        // The container is checked only so that a missing id fails here, because the child
        // fragment is later put into it.
        layout.findViewById<FrameLayout>(R.id.connectionButtonsContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.connectionButtonsContainer)
            )
        val discoverButton: Button = layout.findViewById<Button>(R.id.dialogGuestRestrictionDiscoverButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    layout.resources.getResourceName(R.id.dialogGuestRestrictionDiscoverButton)
            )
        val iconImageView: ImageView = layout.findViewById<ImageView>(R.id.dialogGuestRestrictionImageView)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    layout.resources.getResourceName(R.id.dialogGuestRestrictionImageView)
            )
        val titleTextView: TextView = layout.findViewById<TextView>(R.id.dialogGuestRestrictionTitleTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    layout.resources.getResourceName(R.id.dialogGuestRestrictionTitleTextView)
            )

        // The inflated root must be a LinearLayout, or this cast throws.
        binding = LinearButtonBinding(
            layout as LinearLayout,
            discoverButton,
            iconImageView,
            titleTextView
        )

        iconImageView.setImageResource(iconRes)
        // If context is null, the title text is set to null.
        binding?.mainTitle?.text = context?.getText(messageRes)

        val fragment = createConnectionFragment()
        // The listener is attached before the child is committed, so it is in place by the time
        // the child is added.
        fragment.setRestrictionListener(object : ConnectionRestrictionListener {
            override fun onRestrictionShown() {
                // The restriction cannot be cancelled by back press or by touching outside while
                // it is shown.
                isCancelable = false
            }

            override fun onRestrictionDismissed() {
                dismissDialog()
            }
        })

        // The commit is asynchronous, so the child is added to the container after this method
        // returns.
        childFragmentManager.commit {
            replace(R.id.connectionButtonsContainer, fragment)
        }

        return AlertDialog.Builder(activity, R.style.PopupDialog).apply {
            setView(binding?.root)
        }.create()
    }

    /**
     * Returns the layout already built in onCreateDialog, which runs first; it is null if that
     * layout was never built.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding?.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
