/*
 * Guest variant of the connection buttons screen, built on the connection2 base class rather than
 * the one in this package, with registration turned off. It maps the continue and register getters
 * to other binding views, hides registration and relabels continue for guest discovery.
 */
package app.connect2

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.videotron.clubillico.R
import connection2.ConnectionButtonsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.navigation.ProfileNavigationActions

class GuestConnectionFragment : ConnectionButtonsFragment(
    registerDisplayedFlag = false
) {
    private val guestViewModel: GuestConnectionViewModel by viewModel()
    override fun getViewModel() = guestViewModel

    override val continueButton: Button?
        get() = binding?.tertiaryButton
    override val registerButton: Button?
        get() = binding?.secondaryButton

    override fun navigateToNext() {
        guestViewModel.clearDownloadRights()
        super.navigateToNext()

        // Checked only after the parent has navigated; without a non-blank session UUID, no
        // further navigation happens.
        if (guestViewModel.hasUserSession()) {
            /** Go to profile selection once a user session exists **/
            findNavController().navigate(ProfileNavigationActions.FACTORY.toProfileManage(true))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerButton?.visibility = View.GONE
        continueButton?.text = continueButton?.resources?.getString(R.string.discover_guest)
    }
}
