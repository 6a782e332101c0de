/*
 * Fragment that inflates the connection buttons layout, wraps its views in a
 * ConnectionButtonsBinding and exposes them through properties overridden from ConnectionFragment,
 * which supplies the shared behaviour. Login is always displayed, while registration follows the
 * constructor flag. The binding exists only from onCreateView until onDestroyView, so every view
 * getter returns null outside that window. onViewCreated sets the labels after the base class has
 * run its own setup.
 */
package connection2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConnectionButtonsBinding
import com.videotron.clubillico.R
import org.koin.androidx.viewmodel.ext.android.viewModel

open class ConnectionButtonsFragment(
    private val registerDisplayedFlag: Boolean = true
) : ConnectionFragment(
    isLoginDisplayed = true,
    isRegisterDisplayed = registerDisplayedFlag
) {

    /**
     * Null before onCreateView and after onDestroyView; only this class can assign it.
     */
    var binding: ConnectionButtonsBinding? = null
        private set

    /**
     * Nothing in this class sets it to true, so unless a subclass overrides isTitleVisible the
     * already-registered text is hidden.
     */
    private var titleVisible = false

    /**
     * Obtained through Koin's viewModel delegate, so it survives configuration changes for this
     * fragment.
     */
    private val connectionViewModel: ConnectionButtonsViewModel by viewModel()

    override fun getViewModel(): ConnectionButtonsViewModel = connectionViewModel

    override fun isTitleVisible(): Boolean = titleVisible

    override fun isRegisterDisplayed(): Boolean = registerDisplayedFlag

    override val alreadyRegisteredText: TextView? get() = binding?.alreadyRegisteredTextView

    override val loginButton: Button? get() = binding?.primaryButton

    override val registerButton: Button? get() = binding?.secondaryButton

    override val continueButton: Button? get() = binding?.tertiaryButton

    override val progressBar: ProgressBar? get() = binding?.progressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_connection_buttons, container, false)

        // Each required view is looked up by id and fails fast with a NullPointerException naming
        // the missing resource, instead of failing later on a null access.
        val textView: TextView = view.findViewById<TextView>(R.id.connectionAlreadyRegisteredTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.connectionAlreadyRegisteredTextView)
            )
        val primaryButton: Button = view.findViewById<Button>(R.id.connectionPrimaryButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.connectionPrimaryButton)
            )
        val progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.connectionProgressBar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.connectionProgressBar)
            )
        val secondaryButton: Button = view.findViewById<Button>(R.id.connectionSecondaryButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.connectionSecondaryButton)
            )
        val tertiaryButton: Button = view.findViewById<Button>(R.id.connectionTertiaryButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.connectionTertiaryButton)
            )

        // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = ConnectionButtonsBinding(
            view as ConstraintLayout,
            textView,
            primaryButton,
            progressBar,
            secondaryButton,
            tertiaryButton
        )

        return view
    }

    override fun onDestroyView() {
        // Cleared before super so that no views are held after the fragment's view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginButton?.apply {
            visibility = View.VISIBLE
            text = resources.getString(R.string.connection_login)
        }

        alreadyRegisteredText?.apply {
            visibility = if (isTitleVisible()) View.VISIBLE else View.GONE
            // Falls back to color 0 when no context is available.
            setTextColor(context?.getColor(R.color.white) ?: 0)
        }

        continueButton?.apply {
            text = resources.getString(R.string.connection_not_now)
        }
    }
}
