/*
 * Fragment for a profile settings screen that inflates a view binding, titles the toolbar, and
 * wires rows either to web pages, to a page route or to a download destination. It hands the bound
 * views to AccountFragment through overridden getters, so the base class can reach them without
 * touching the binding. Disconnecting checks whether offline playback is possible. If it is, a
 * confirmation dialog runs first, and confirming clears offline videos and then runs the base
 * disconnect. Otherwise the videos are cleared and the base disconnect runs at once, after which
 * the screen pops itself off the back stack.
 */
package com.zendevex.clubillico.profile

import account.AccountFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.sydarix.qub.toolbox.PageNavDirections
import com.sydarix.qub.toolbox.WebviewNavigationActions
import com.videotron.clubillico.R
import databinding.ProfileSettingsBinding
import app.exclusive.DialogCallbacks
import app.exclusive.MessageDialogFragment
import profile.navigation.ProfileNavigationActions
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile2.ProfileSettingsViewModel
import strings.formatArgument

class ProfileSettingsFragment : AccountFragment() {

    /**
     * Set in onCreateView and read only through safe calls, so every view getter below returns
     * null until inflation.
     */
    private var binding: ProfileSettingsBinding? = null
    /**
     * Injected by Koin and overrides the base class property, so AccountFragment uses the same
     * instance.
     */
    override val viewModel: ProfileSettingsViewModel by viewModel()

    /**
     * Shared by the comment, help, terms and privacy handlers; only the URL and title differ
     * between them.
     */
    private fun navigateToWebPage(url: String, title: String) {
        findNavController().navigate(
            WebviewNavigationActions.create(
                url = url,
                title = title
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ProfileSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar(getString(R.string.settings))
        observeUserEmail()
    }

    private fun observeUserEmail() {
        // The observer is tied to the view lifecycle. A blank value leaves any earlier listener in
        // place, and each non-blank value replaces the listener, so a click opens the most recent
        // value.
        viewModel.getUserData().observe(viewLifecycleOwner) { userData ->
            if (userData.isNotBlank()) {
                binding?.userConnected?.manageAccountCl?.setOnClickListener {
                    openUrl(userData)
                }
            }
        }
    }

    override fun setupClickListeners() {
        // The base setup runs first, then the rows owned by this screen are wired.
        super.setupClickListeners()
        binding?.apply {
            settingsItems.downloadCl.setOnClickListener { onEvaluateAppAction(it) }
            aboutSection.commentAppCl.setOnClickListener { onCommentAppAction(it) }
            aboutSection.helpCl.setOnClickListener { onHelpAction(it) }
            aboutSection.contactUsCl.setOnClickListener { onContactUsAction(it) }
        }
        // These getters read binding, so when the view is absent the safe calls skip the listener
        // instead of failing.
        settingsButton?.setOnClickListener { onTermsAction(it) }
        rateButton?.setOnClickListener { onPrivacyAction(it) }
    }

    private fun onEvaluateAppAction(view: View) {
        findNavController().navigate(ProfileNavigationActions.toProfileSettingsDownload())
    }

    private fun onCommentAppAction(view: View) {
        navigateToWebPage(url = viewModel.getWebUrl(), title = getString(R.string.comment_app))
    }

    private fun onHelpAction(view: View) {
        navigateToWebPage(url = viewModel.getSupportUrl(), title = getString(R.string.help))
    }

    /**
     * Contact uses a page route keyed by a slug instead of the webview action used by the other
     * links.
     */
    private fun onContactUsAction(view: View) {
        findNavController().navigate(
            PageNavDirections.actionToPage(
                slug = viewModel.contactUsUrl,
                title = getString(R.string.contact_us)
            )
        )
    }

    private fun onTermsAction(view: View) {
        navigateToWebPage(url = viewModel.getServiceUrl(), title = getString(R.string.terms_of_use))
    }

    private fun onPrivacyAction(view: View) {
        navigateToWebPage(url = viewModel.privacyPolicyUrl, title = getString(R.string.privacy_policy))
    }

    override fun startDisconnect() {
        // For example, when canPlayOffline is true nothing is cleared yet, and clearing waits for
        // confirmation in the dialog; when it is false, videos are cleared before the base
        // disconnect.
        if (viewModel.canPlayOffline()) {
            showDisconnectDialog()
        } else {
            viewModel.clearOfflineVideos()
            super.startDisconnect()
        }
    }

    // Warns that downloaded videos are removed before disconnecting.
    private fun showDisconnectDialog() {
        MessageDialogFragment.create(
            titleRes = R.string.download_disconnect_removal_dialog_title,
            messageRes = R.string.download_disconnect_removal_dialog_message,
            negativeButtonTextRes = R.string.cancel,
            positiveButtonTextRes = R.string.download_disconnect_removal_dialog_button_text,
            positiveButtonDrawableRes = R.drawable.ic_warning
        ).apply {
            // Only onPrimaryClick is overridden, so the clearing and disconnect run only from the
            // positive button.
            callbacks = (object : DialogCallbacks {
                override fun onPrimaryClick() {
                    viewModel.clearOfflineVideos()
                    invokeSuperOnBackPressed()
                }
            })
        }.show(parentFragmentManager, "ComposeDialogFragment")
    }

    /**
     * Inside the anonymous callback, super would name the callback's own supertype. This helper
     * reaches AccountFragment.startDisconnect directly, skipping the offline check in the override
     * above.
     */
    private fun invokeSuperOnBackPressed() { super.startDisconnect() }

    override fun navigateAfterDisconnect(context: Context) {
        // After disconnect, this screen pops itself instead of moving to a new destination.
        findNavController().popBackStack()
    }

    override fun getProfileUrl(): String =
        formatArgument(getString(R.string.qub_app_version), viewModel.getSupportUrl())

    override fun getTitle(): String = "2.2.0(2522)"

    override val layoutResId: Int get() = R.string.ok

    override val descriptionResId: Int get() = R.string.videotron_exclusivity

    override val subtitleResId: Int get() = R.string.videotron_more

    override val redeemButton: ConstraintLayout? get() = binding?.settingsItems?.notificationCl

    /**
     * Null whenever the fragment is not attached to a context.
     */
    override val redeemUrl: String? get() = context?.packageName

    override val rateButton: ConstraintLayout? get() = binding?.aboutSection?.confidentialityPolicyCl

    override val rateLayout: ConstraintLayout? get() = binding?.aboutSection?.evaluateAppCl

    override val disconnectButton: ConstraintLayout? get() = binding?.disconnectCl

    /**
     * Each read builds a new NavDirections object.
     */
    override val onboardingAction: NavDirections get() = ProfileNavigation.toConnectionNavigation()

    /**
     * The boolean argument is fixed to true for every reconnect.
     */
    override val reconnectAction: NavDirections get() = ProfileNavigation.toProfileDeleted(true)

    /**
     * The whole signed-in block is exposed, so the base class can show or hide it as a unit.
     */
    override val secondaryContainer: ConstraintLayout? get() = binding?.userConnected?.root

    override val nameView: TextView? get() = binding?.userConnected?.manageAccountEmailTv

    override val settingsButton: ConstraintLayout? get() = binding?.aboutSection?.usingConditionsCl

    override val appVersionTextView: TextView? get() = binding?.aboutSection?.appVersionValueTv

    /** The click handlers by name, for ProfileSettingsClickListener. */
    companion object {
        /**
         * Companion members may call the fragment's private handlers, so each forwarder passes its
         * fragment and view straight through.
         */
        @JvmStatic fun onEvaluateAppClick(fragment: ProfileSettingsFragment, view: View) = fragment.onEvaluateAppAction(view)
        @JvmStatic fun onCommentAppClick(fragment: ProfileSettingsFragment, view: View) = fragment.onCommentAppAction(view)
        @JvmStatic fun onHelpClick(fragment: ProfileSettingsFragment, view: View) = fragment.onHelpAction(view)
        @JvmStatic fun onContactUsClick(fragment: ProfileSettingsFragment, view: View) = fragment.onContactUsAction(view)
        @JvmStatic fun onTermsClick(fragment: ProfileSettingsFragment, view: View) = fragment.onTermsAction(view)
        @JvmStatic fun onPrivacyClick(fragment: ProfileSettingsFragment, view: View) = fragment.onPrivacyAction(view)
    }
}
