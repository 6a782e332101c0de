/*
 * Shows the newsletter prompt as a bottom sheet that opens fully expanded and cannot be dragged,
 * hidden or cancelled, so only its two buttons close it. onCreateDialog hooks a show listener that
 * sets up the sheet behavior, and onCreateView inflates and checks the layout and builds the
 * binding. onViewCreated then blocks cancelling and wires the buttons. Each button path goes
 * through NewsletterViewModel before the sheet dismisses itself.
 */
package app.ui2

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.DualButtonBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sydarix.qub.toolbox.openUrl
import com.videotron.clubillico.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import ui.ext.dismissSafely

/**
 * Renders the newsletter registration prompt inside 
 * a [androidx.fragment.app.DialogFragment] with a 
 * [BottomSheetDialog].
 */
class NewsletterBottomSheet : BottomSheetDialogFragment(), KoinComponent {

    /**
     * Assigned only in onSheetShown, and only when the sheet container is found; reading it before
     * that throws.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Non-null only between onCreateView and onDestroyView; callers use safe calls, so late clicks
     * do nothing.
     */
    private var binding: DualButtonBinding? = null

    private val viewModel by viewModel<NewsletterViewModel>()

    /**
     * Must run after onCreateView has set binding; with a null binding no listener is attached.
     */
    private fun setupClickListeners() {
        binding?.secondaryButton?.setOnClickListener(ViewClickListener(this, 1))
        binding?.primaryButton?.setOnClickListener(ViewClickListener(this, 0))
    }

    private fun performRegister(view: View) {
        viewModel.registerNow()
        // The URL opens only while the fragment has a context; the registration is recorded either
        // way.
        context?.let { openUrl(context = it, url = viewModel.registrationUrl) }

        dismissSafely()
    }

    private fun performLater(view: View) {
        viewModel.dismissLater()

        dismissSafely()
    }

    companion object {
        @JvmStatic
        fun onRegisterClicked(owner: NewsletterBottomSheet, view: View) = owner.performRegister(view)

        @JvmStatic
        fun onLaterClicked(owner: NewsletterBottomSheet, view: View) = owner.performLater(view)
    }

    private fun onSheetShown(dialog: DialogInterface) {
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)

        bottomSheet?.let {
            behavior = BottomSheetBehavior.from(it)

            behavior.apply {
                skipCollapsed = true
                isHideable = false
                isDraggable = false
                // A peek height equal to the full screen height, with collapsed skipped and hiding
                // and dragging off, keeps the sheet fully expanded.
                peekHeight = resources.displayMetrics.heightPixels
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        bottomSheetDialog.setOnShowListener(this::onSheetShown)

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView: View = inflater.inflate(R.layout.bottom_sheet_fragment_newsletter, container, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(contentView, id)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))

        // These lookups only validate the layout; the image, header and text views are not kept.
        requireChild<ImageView>(R.id.newsletterHeaderImageView)
        requireChild<View>(R.id.newsletterHeaderView)
        val laterButton = requireChild<Button>(R.id.newsletterLaterButton)
        requireChild<TextView>(R.id.newsletterMessageTextView)
        val registerButton = requireChild<Button>(R.id.newsletterRegisterButton)
        requireChild<TextView>(R.id.newsletterTitleTextView)

        // The inflated root must be a ConstraintLayout, or the cast throws.
        binding = contentView.let {
            DualButtonBinding(it as ConstraintLayout, registerButton, laterButton)
        }

        return requireNotNull(binding).rootView
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        view?.invalidate()
    }

    override fun onDestroyView() {
        // Cleared before super so that the fragment holds no views past the view's lifetime.
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With cancelling off, back presses and outside taps cannot close the sheet.
        isCancelable = false

        setupClickListeners()
    }
}
