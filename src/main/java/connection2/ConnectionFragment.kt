/*
 * Base screen whose subclasses supply the buttons, label, progress bar and view model, each of
 * which may be absent. onViewCreated gives the view model a NavController when one exists, sets
 * each view's visibility and wires the clicks through ClickHandler. Sign-in and sign-up go through
 * startConnect, which records the tap, shows progress, tells the restriction listener and launches
 * the intent; the launcher's result decides whether navigateToNext runs. The guest button records
 * the tap, logs in as a guest, then closes an enclosing restriction dialog or moves on.
 */
package connection2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydarix.qub.toolbox.ConnectionNavDirections
import com.videotron.clubillico.R
import org.koin.android.ext.android.inject
import ui.ext.dismissSafely

/**
 * Sign-in, sign-up and "not now" buttons. Sign-in and sign-up open ConnectActivity; once it
 * succeeds, navigateToNext runs.
 */
abstract class ConnectionFragment(
    private val isLoginDisplayed: Boolean,
    private val isRegisterDisplayed: Boolean,
) : Fragment() {

    abstract val alreadyRegisteredText: TextView?
    abstract val loginButton: Button?
    abstract val registerButton: Button?
    abstract val continueButton: Button?
    abstract val progressBar: ProgressBar?

    abstract fun getViewModel(): ConnectionButtonsViewModel

    /**
     * Koin's inject is lazy, so the factory is looked up on the first click, not when the fragment
     * is built.
     */
    private val intentFactory: ConnectIntentFactory by inject()

    /**
     * Stays null until setRestrictionListener is called; while null, the shown and dismissed
     * notices are skipped.
     */
    private var restrictionListener: ConnectionRestrictionListener? = null

    /**
     * Registered during construction because AndroidX allows registerForActivityResult only before
     * the fragment is created; registering later, in a click, would throw.
     */
    private val connectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        progressBar?.visibility = View.GONE
        // Any other result, such as a cancel, only hides the progress bar and leaves the user
        // here.
        if (it.resultCode == Activity.RESULT_OK) {
            navigateToNext()
        }
    }

    open fun isTitleVisible(): Boolean = true

    open fun isRegisterDisplayed(): Boolean = isRegisterDisplayed

    fun setRestrictionListener(listener: ConnectionRestrictionListener?) {
        restrictionListener = listener
    }

    /**
     * Back to the destination that was current when the buttons were shown (from the start screen
     * itself, on to home), then the restriction ends.
     */
    open fun navigateToNext() {
        // With no redirection state nothing navigates, yet the listener is still told below;
        // popBackStack with false keeps the saved destination itself on top.
        getViewModel().getConnectionRedirectionState()?.let {
            if (it.destination.id == R.id.connectionFragment) findNavController().navigate(ConnectionNavDirections.actionToHomeFromConnection())
            else findNavController().popBackStack(it.destination.id, false)
        }
        restrictionListener?.onRestrictionDismissed()
    }

    private fun startConnect(intent: Intent?, action: CharSequence?) {
        // A null intent from the factory ends the tap here, before tracking, progress or the
        // listener.
        intent ?: return
        getViewModel().trackPrimaryAction(action?.toString())
        progressBar?.visibility = View.VISIBLE
        restrictionListener?.onRestrictionShown()
        connectLauncher.launch(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown outside a navigation host, the buttons have no destination to come back to.
        runCatching { findNavController() }.getOrNull()?.let { getViewModel().setNavController(it) }
        loginButton?.visibility = if (isLoginDisplayed) View.VISIBLE else View.GONE
        registerButton?.visibility = if (isRegisterDisplayed()) View.VISIBLE else View.GONE
        alreadyRegisteredText?.visibility = if (isTitleVisible()) View.VISIBLE else View.GONE
        continueButton?.visibility = if (getViewModel().isVisitorFeatureEnabled()) View.VISIBLE else View.GONE
        progressBar?.visibility = View.GONE
        // ClickHandler receives 0 for the register button, 1 for continue and 2 for login.
        registerButton?.setOnClickListener(ClickHandler(this, 0))
        continueButton?.setOnClickListener(ClickHandler(this, 1))
        loginButton?.setOnClickListener(ClickHandler(this, 2))
    }

    companion object {
        /**
         * The tracked action is the button's visible label, null when the button is absent.
         */
        @JvmStatic
        fun onLoginClick(owner: ConnectionFragment, view: View) =
            owner.startConnect(owner.intentFactory.createLoginIntent(owner.context), owner.loginButton?.text)

        @JvmStatic
        fun onRegisterClick(owner: ConnectionFragment, view: View) =
            owner.startConnect(owner.intentFactory.createRegisterIntent(owner.context), owner.registerButton?.text)

        @JvmStatic
        fun onContinueClick(owner: ConnectionFragment, view: View) {
            owner.getViewModel().trackSecondaryAction(owner.continueButton?.text?.toString())
            owner.getViewModel().guestLogin()
            // In a sign-in restriction dialog, "not now" ends no sign-in: the dialog closes and the guest stays where they were.
            (owner.parentFragment as? GuestRestrictionDialogFragment)?.dismissSafely() ?: owner.navigateToNext()
        }
    }
}
