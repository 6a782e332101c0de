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

/**
 * The same flag feeds the base constructor and the isRegisterDisplayed override, so both agree.
 */
open class ConnectionButtonsFragment(
    private val registerDisplayedFlag: Boolean = true
) : ConnectionFragment(
    isLoginDisplayed = true,
    isRegisterDisplayed = registerDisplayedFlag
) {

    /**
     * Non-null only between onCreateView and onDestroyView, so every view getter returns null
     * outside that window.
     */
    var binding: ConnectionButtonsBinding? = null
        private set

    private var titleVisible = false

    override fun isTitleVisible(): Boolean = titleVisible

    override fun isRegisterDisplayed(): Boolean = registerDisplayedFlag

    override fun getTitleText(): TextView? = binding?.alreadyRegisteredTextView

    override fun getLoginButton(): Button? = binding?.primaryButton

    override fun getRegisterButton(): Button? = binding?.secondaryButton

    override fun getContinueButton(): Button? = binding?.tertiaryButton

    override fun getProgressBar(): ProgressBar? = binding?.progressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.layout_connection_buttons, container, false)

        // Each required view fails fast and names the missing resource if the layout lacks it.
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

        // The cast requires the layout root to be a ConstraintLayout. Any other root throws
        // ClassCastException.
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
        // Cleared before super so no view references outlive the destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The values set below come after the base setup, so they win over anything the base sets
        // on the same views.
        super.onViewCreated(view, savedInstanceState)

        getLoginButton()?.apply {
            visibility = View.VISIBLE
            text = resources.getString(R.string.connection_login)
        }

        getTitleText()?.apply {
            visibility = if (isTitleVisible()) View.VISIBLE else View.GONE
            // Falls back to 0, the transparent color int, when there is no context.
            setTextColor(context?.getColor(R.color.white) ?: 0)
        }

        getContinueButton()?.apply {
            text = resources.getString(R.string.connection_not_now)
        }
    }
}
