/*
 * Non-cancelable dialog that shows a content lock: an image, a title, a message, unlock, help and
 * user-status buttons, and either a back or a close button. The companion create copies the
 * caller's values into plain mutable fields. onCreateDialog then inflates the layout, resolves
 * every child view into an ExclusiveDialogBinding and runs the bind methods, which copy those
 * fields into the views and hide any view whose text is null or blank. Every click is forwarded to
 * the listener, which the caller assigns after creation, so this class decides no navigation
 * itself. The binding is released in onDestroyView.
 */
package app.exclusive

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.ExclusiveDialogBinding
import app.ui3.buildSvgUrl
import app.ui3.setVisible
import app.util2.letIfNotBlank
import util.ViewBindingUtils
import com.sydarix.qub.common.media.dto.SourceImageFormat
import com.sydarix.qub.toolbox.loadImageWithPlaceholder
import com.videotron.clubillico.R

/**
 * ExclusiveContentDialogFragment
 *
 * When the permissions of a content to display and/or play
 * are not granted, this dialog is displayed in place to
 * inform the user of the status of the content and give
 * him paths if available to the source of the restriction.
 *
 * When useBackButton is true, the dialog shows a back
 * button, otherwise it shows a close button.
 */
open class ExclusiveContentDialogFragment : DialogFragment() {

    /**
     * Receives every button click; while it is null, clicks reach the private handlers and stop
     * there.
     */
    var listener: DialogActionListener? = null

    /**
     * Gates the two user-status views: they appear only when this is true and their own text is
     * not blank.
     */
    var isGuest: Boolean = false

    /**
     * Non-null only from a successful onCreateDialog until onDestroyView; each bind method does
     * nothing while it is null.
     */
    private var binding: ExclusiveDialogBinding? =
        null

    init {
        // With this false, the back key and touches outside the dialog do not dismiss it, so
        // closing depends on the listener reacting to a button.
        isCancelable = false
    }

    //
    // Properties
    //

    /**
     * Holds the base url of the logo of the application.
     */
    var sourceBaseUrl: String = ""

    /**
     * Holds the path of the image of the lock to display.
     *
     * The path is not the full url, it must be appended to
     * the sourceBaseUrl to form the complete url.
     */
    var lockImageUrl: String? = ""

    /**
     * Passed with sourceBaseUrl and lockImageUrl to buildSvgUrl to form the lock image address.
     */
    var lockImageSourceImageFormat: SourceImageFormat =
        SourceImageFormat.BLACK

    /**
     * The title of the content lock.
     */
    var lockTitle: String? = ""

    /**
     * The text associated to the lock.
     */
    var lockMessage: String? = ""

    /**
     * Label of the unlock button; a null or blank value hides that button.
     */
    var unlockButtonText: String? = ""

    /**
     * Text of the user-status text view, shown only for guests.
     */
    var userStatusText: String? = ""

    /**
     * Label of the user-status button, shown only for guests.
     */
    var userStatusMessage: String? = ""

    /**
     * Label of the help button; a null or blank value hides that button.
     */
    var helpMessage: String? = ""

    /**
     * True shows the back button and hides the close button, false does the reverse; only the
     * visible one gets a click handler.
     */
    var useBackButton: Boolean = true


    //
    // Factory
    //

    companion object Factory {

        /**
         * Creates a specific dialog to tell the user that the current video selection
         * is blocked for the end user.
         *
         * @param sourceBaseUrl The source image base url
         * @param lockImageUrl The lock image path without the sourceBaseUrl
         * @param lockImageSourceImageFormat The source image format
         * @param lockTitle The lock title
         * @param lockMessage The lock message
         * @param unlockButtonText The unlock button text
         * @param userStatusText The user status text
         * @param userStatusMessage The user status message
         * @param helpMessage The help button text
         * @param useBackButton Shows the back button instead of the close button
         * @param isGuest Current user is guest
         */
        fun create(
            sourceBaseUrl: String?,
            lockImageUrl: String?,
            lockImageSourceImageFormat: SourceImageFormat,
            lockTitle: String?,
            lockMessage: String?,
            unlockButtonText: String?,
            userStatusText: String?,
            userStatusMessage: String?,
            helpMessage: String?,
            useBackButton: Boolean,
            isGuest: Boolean
        ): ExclusiveContentDialogFragment {
            // Built with the no-argument constructor and then filled field by field; only
            // sourceBaseUrl is turned from null into "", while the other nullable texts stay null
            // and later hide their views.
            val dialog = ExclusiveContentDialogFragment()
            dialog.sourceBaseUrl = sourceBaseUrl ?: ""
            dialog.lockImageUrl = lockImageUrl
            dialog.lockImageSourceImageFormat = lockImageSourceImageFormat
            dialog.lockTitle = lockTitle
            dialog.lockMessage = lockMessage
            dialog.unlockButtonText = unlockButtonText
            dialog.userStatusText = userStatusText
            dialog.userStatusMessage = userStatusMessage
            dialog.helpMessage = helpMessage
            dialog.useBackButton = useBackButton
            dialog.isGuest = isGuest
            return dialog
        }
    }

    //
    // Methods
    //

    private fun setViewVisibleForText(view: View, text: String?) {
        // isNullOrBlank treats null, "" and whitespace-only text such as "  " alike, so each of
        // them hides the view.
        if (text.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    private fun setUserStatusVisibility(view: View, text: String?, isGuest: Boolean) {
        // Both conditions must hold for the view to show. For example, text "Sign in" with isGuest
        // false gives GONE, and a blank text with isGuest true also gives GONE.
        if (text.isNullOrBlank() || !isGuest) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Despite its name, this sets the view's visibility through setVisible.
     */
    private fun setViewEnabled(view: View, enabled: Boolean) {
        view.setVisible(enabled)
    }

    /**
     * Exactly one of the back and close buttons is made visible, and only that one receives a
     * click handler, which leads to onBackClick or onCloseClick on the listener.
     */
    private fun bindClickListeners() {
        binding?.let { binding ->
            val backButton = binding.exclusiveBackButton
            setViewEnabled(backButton, useBackButton)

            val closeButton = binding.exclusiveCloseButton
            setViewEnabled(closeButton, !useBackButton)

            if (useBackButton) {
                // The member reference fits View.OnClickListener because the handler takes a
                // single View parameter.
                backButton.setOnClickListener(::onBackClick)
            } else {
                closeButton.setOnClickListener(::onCloseClick)
            }
        }
    }

    private fun bindHelpButton() {
        binding?.let { binding ->
            val helpButton = binding.exclusiveHelpButton
            // The click handler is attached even when the button is hidden, but a GONE view gets
            // no clicks.
            helpButton.text = helpMessage
            setViewVisibleForText(helpButton, helpMessage)
            helpButton.setOnClickListener(::onHelpClick)
        }
    }

    private fun bindUnlockButton() {
        binding?.let { binding ->
            val unlockButton = binding.exclusiveUnlockButton
            unlockButton.text = unlockButtonText
            setViewVisibleForText(unlockButton, unlockButtonText)
            unlockButton.setOnClickListener(::onUnlockClick)
        }
    }

    /**
     * The text view and the button follow the same guest rule, but each is judged on its own text,
     * so one can show while the other is hidden.
     */
    private fun bindUserStatusViews() {
        binding?.let { binding ->
            val userStatusTextView = binding.exclusiveUserStatusTextView
            userStatusTextView.text = userStatusText
            setUserStatusVisibility(userStatusTextView, userStatusText, isGuest)

            val userStatusButton = binding.exclusiveUserStatusButton
            userStatusButton.text = userStatusMessage
            setUserStatusVisibility(userStatusButton, userStatusMessage, isGuest)
            userStatusButton.setOnClickListener(::onUserStatusClick)
        }
    }

    /**
     * Open so a subclass can change how the lock area is filled. The lock image loads only when
     * lockImageUrl is neither null nor blank, and its address combines the base url, that name and
     * the image format, with a placeholder drawable shown first.
     */
    open fun bindLockViews() {
        fun loadLockImage() {
            binding?.let { binding ->
                lockImageUrl?.let { lockImageUrl ->
                    lockImageUrl.letIfNotBlank { logoName ->
                        binding.exclusiveLockImageView.loadImageWithPlaceholder(
                            buildSvgUrl(sourceBaseUrl, logoName, lockImageSourceImageFormat),
                            R.drawable.placeholder_app
                        )
                    }
                }
            }
        }

        binding?.let { binding ->
            loadLockImage()
            val lockImageView = binding.exclusiveLockImageView
            // The image view's visibility follows the same blank-text rule applied to
            // lockImageUrl, so a missing image name also hides the view.
            setViewVisibleForText(lockImageView, lockImageUrl)

            val lockTitleTextView = binding.exclusiveLockTitleTextView
            lockTitleTextView.text = lockTitle
            setViewVisibleForText(lockTitleTextView, lockTitle)

            val lockMessageView = binding.exclusiveLockMessageView
            lockMessageView.text = lockMessage
            setViewVisibleForText(lockMessageView, lockMessage)
        }
    }

    //
    // Overrides
    //

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because the view is handed to the AlertDialog rather than
        // attached to a container.
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.exclusive_content_dialog_fragment, null, false)

        // Binds every required view; id holds the view looked up last, for the error message
        var id = R.id.exclusiveBackButton
        // Each step sets id before its own lookup and only continues when the view is found. If,
        // say, the help button is absent, the chain stops with id equal to exclusiveHelpButton,
        // and that name appears in the exception below.
        val backButton = ViewBindingUtils.findChildViewById(R.id.exclusiveBackButton, view) as Button?
        if (backButton != null) {
            id = R.id.exclusiveCloseButton
            val closeButton = ViewBindingUtils.findChildViewById(R.id.exclusiveCloseButton, view) as ImageButton?
            if (closeButton != null) {
                id = R.id.exclusiveHelpButton
                val helpButton = ViewBindingUtils.findChildViewById(R.id.exclusiveHelpButton, view) as Button?
                if (helpButton != null) {
                    id = R.id.exclusiveHelpButtonFrame
                    // The frame and the layout are only checked for presence; neither is kept in
                    // the binding.
                    if ((ViewBindingUtils.findChildViewById(R.id.exclusiveHelpButtonFrame, view) as FrameLayout?) != null) {
                        id = R.id.exclusiveLayout
                        if ((ViewBindingUtils.findChildViewById(R.id.exclusiveLayout, view) as ConstraintLayout?) != null) {
                            id = R.id.exclusiveLockImageView
                            val lockImageView =
                                ViewBindingUtils.findChildViewById(R.id.exclusiveLockImageView, view) as ImageView?
                            if (lockImageView != null) {
                                id = R.id.exclusiveLockMessageView
                                val lockMessageView =
                                    ViewBindingUtils.findChildViewById(R.id.exclusiveLockMessageView, view) as TextView?
                                if (lockMessageView != null) {
                                    id = R.id.exclusiveLockTitleTextView
                                    val lockTitleTextView =
                                        ViewBindingUtils.findChildViewById(R.id.exclusiveLockTitleTextView, view) as TextView?
                                    if (lockTitleTextView != null) {
                                        id = R.id.exclusiveUnlockButton
                                        val unlockButton =
                                            ViewBindingUtils.findChildViewById(R.id.exclusiveUnlockButton, view) as Button?
                                        if (unlockButton != null) {
                                            id = R.id.exclusiveUserStatusButton
                                            val userStatusButton =
                                                ViewBindingUtils.findChildViewById(R.id.exclusiveUserStatusButton, view) as Button?
                                            if (userStatusButton != null) {
                                                id = R.id.exclusiveUserStatusTextView
                                                val userStatusTextView =
                                                    ViewBindingUtils.findChildViewById(R.id.exclusiveUserStatusTextView, view) as TextView?
                                                if (userStatusTextView != null) {
                                                    // The root is cast to ConstraintLayout, so the
                                                    // layout's top element must be of that type or this
                                                    // cast throws.
                                                    binding = ExclusiveDialogBinding(
                                                        view as ConstraintLayout,
                                                        backButton,
                                                        closeButton,
                                                        helpButton,
                                                        lockImageView,
                                                        lockMessageView,
                                                        lockTitleTextView,
                                                        unlockButton,
                                                        userStatusButton,
                                                        userStatusTextView
                                                    )

                                                    // The bind methods run only after binding is
                                                    // assigned, because each one does nothing while
                                                    // binding is null.
                                                    bindClickListeners()
                                                    bindLockViews()
                                                    bindUnlockButton()
                                                    bindUserStatusViews()
                                                    bindHelpButton()

                                                    // The dialog uses the hosting activity and the
                                                    // PopupDialog style, with the bound root as its
                                                    // whole content.
                                                    val builder = AlertDialog.Builder(activity, R.style.PopupDialog)
                                                    builder.setView(binding?.root)

                                                    return builder.create()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id then holds the first missing view, whose
        // resource name is put in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * DialogFragment calls onCreateDialog first, so this returns the root already placed in the
     * AlertDialog, or null if no binding exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so that no view from the destroyed layout stays referenced by this
        // fragment.
        binding = null
        super.onDestroyView()
    }

    /**
     * The View parameter exists only to match the click-listener signature and is not read; this
     * and the other handlers below simply forward to the listener when one is set.
     */
    private fun onUserStatusClick(view: View) {
        listener?.onUserStatusClick()
    }

    private fun onHelpClick(view: View) {
        listener?.onHelpClick()
    }

    private fun onBackClick(view: View) {
        listener?.onBackClick()
    }

    private fun onCloseClick(view: View) {
        listener?.onCloseClick()
    }

    private fun onUnlockClick(view: View) {
        listener?.onUnlockClick()
    }

}
