/*
 * Supplies the button layout for the shared connection flow, whose parent class reaches the
 * widgets through the getters below. The binding exists only from onCreateView to onDestroyView,
 * so every getter yields null outside that span. Moving on to the next screen always clears
 * download rights first.
 */
package app.connect2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.videotron.clubillico.R
import connection2.ConnectionFragment
import databinding.LayoutConnectionButtonsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * fromScreen only recolors the already-registered text; onConnectNavigation, when given, takes the
 * place of the parent's navigation.
 */
open class ConnectionButtonsFragment(
    private val fromScreen: Boolean = false,
    private val onConnectNavigation: (() -> Unit)? = null,
) : ConnectionFragment(false, false) {
    private val connectionViewModel: ConnectionViewModel by viewModel()

    private var binding: LayoutConnectionButtonsBinding? = null

    private var titleVisible = false

    override val alreadyRegisteredText: TextView?
        get() = binding?.connectionAlreadyRegisteredTextView
    override val loginButton: Button?
        get() = binding?.connectionPrimaryButton
    override val continueButton: Button?
        get() = binding?.connectionTertiaryButton
    override val progressBar: ProgressBar?
        get() = binding?.connectionProgressBar
    override val registerButton: Button?
        get() = binding?.connectionSecondaryButton

    override fun getViewModel(): ConnectionViewModel = connectionViewModel
    override fun isTitleVisible(): Boolean {
        return titleVisible
    }

    override fun navigateToNext() {
        connectionViewModel.clearDownloadRights()
        // invoke() returns Unit, which is never null, so the parent's navigateToNext runs only
        // when no callback was passed.
        onConnectNavigation?.invoke()
            ?: super.navigateToNext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutConnectionButtonsBinding.inflate(inflater, container, false)
        if (fromScreen) {
            // If no context is attached, the color falls back to 0, which is a fully transparent
            // color int.
            binding?.connectionAlreadyRegisteredTextView?.setTextColor(
                context?.getColor(R.color.white) ?: 0
            )
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so that the getters return null once the view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These run after super.onViewCreated, so they follow whatever the parent set on the same
        // widgets.
        loginButton?.let {
            it.visibility = View.VISIBLE
            it.text = getString(R.string.connect)
        }
        registerButton?.visibility = View.GONE
        alreadyRegisteredText?.visibility = View.GONE
    }

}
