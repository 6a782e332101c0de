package com.zendevex.clubillico.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.sydarix.qub.toolbox.WebviewNavigationActions
import com.videotron.clubillico.R
import connection2.BaseConnectionButtonsFragment
import databinding.ConnectionBinding
import app.connect2.DeepLinkSchemeProvider
import app.connect2.GuestConnectionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Connection screen.
 *
 * Shows a header animation and a help button, and embeds [GuestConnectionFragment]
 * as the content managed by [BaseConnectionButtonsFragment].
 */
class ConnectionFragment : BaseConnectionButtonsFragment() {

    /**
     * Cached view binding for the fragment.
     * Lifecycle:
     * - Initialized in [onCreateView] and cleared in [onDestroyView].
     */
    private var binding: ConnectionBinding? = null

    /**
     * Returns the embedded content fragment shown by [BaseConnectionButtonsFragment].
     *
     * @return [GuestConnectionFragment] instance
     */
    override fun buildContentFragment(): Fragment {
        // A new GuestConnectionFragment is built on each call, so every call yields a separate
        // content instance.
        return GuestConnectionFragment()
    }

    /**
     * Provides the "help" button view managed by [BaseConnectionButtonsFragment].
     *
     * @return The help ImageView or null if not bound yet
     */
    override fun getActionButton(): ImageView? {
        // Null before onCreateView and after onDestroyView, so callers see no button outside the
        // view lifecycle.
        return binding?.connectionHelpImageView
    }

    /**
     * Binds the click listener of the help button.
     *
     * Any click on the help button navigates to the help center page.
     */
    override fun bindClickListener() {
        // If the binding is not set yet, no listener is attached and the call does nothing.
        getActionButton()?.setOnClickListener { navigateToHelpCenter() }
    }

    /**
     * Provides the [DeepLinkSchemeProvider] used by base fragments.
     *
     * @return Lazily-initialized [DeepLinkSchemeProvider]
     */
    override val viewModel: DeepLinkSchemeProvider
        get() = viewModelDelegate.value

    /**
     * Inflates the fragment layout and wires view binding.
     *
     * - Verifies required views are present.
     * - Throws NPE naming the first missing view.
     *
     * @param inflater Layout inflater
     * @param container Optional parent view
     * @param savedInstanceState Previous state if any
     * @return Root view of the laid out fragment
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_connection, container, false)

        val connectionButtonsContainer: FrameLayout? = root.findViewById(R.id.connectionButtonsContainer)
        val connectionHelpImageView: ImageView? = root.findViewById(R.id.connectionHelpImageView)
        val lottieHeader: LottieAnimationView? = root.findViewById(R.id.lottie_header)

        // All three views must be present, though only the root and the help view are kept in the
        // binding.
        if (connectionButtonsContainer != null && connectionHelpImageView != null && lottieHeader != null ) {
            binding = ConnectionBinding(
                root as ConstraintLayout,
                connectionHelpImageView
            )
            return root
        }
        // The check order matches the lookup order, so when several views are absent only the
        // first one is named.
        val missing = if (connectionButtonsContainer == null) {
            R.id.connectionButtonsContainer
        } else if (connectionHelpImageView == null) {
            R.id.connectionHelpImageView
        } else {
            R.id.lottie_header
        }
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missing)}")
    }

    /**
     * Clears binding and performs base cleanup.
     */
    override fun onDestroyView() {
        // Cleared before super so the fragment holds no view references until the next
        // onCreateView.
        binding = null
        super.onDestroyView()
    }

    /**
     * Navigates to the Help Center page.
     *
     * Uses [WebviewNavigationActions] to create the action for the page
     * provided by [DeepLinkSchemeProvider.getTitle].
     */
    private fun navigateToHelpCenter() {
        // The help page is given as a localized string, resolved when the button is clicked.
        val action = WebviewNavigationActions.create(
            viewModel.getTitle(),
            getString(R.string.help_center)
        )
        findNavController().navigate(action)
    }

    /**
     * Lazy holder of the [DeepLinkSchemeProvider], created through Koin.
     */
    private val viewModelDelegate = viewModel<DeepLinkSchemeProvider>()
}
