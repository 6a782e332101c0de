/*
 * Inflates the splash layout, then navigates to the home screen when the view model's boolean
 * state is true and to the connection screen when it is false. onViewCreated subscribes to that
 * state first and then asks the view model to refresh it.
 */
package splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.videotron.clubillico.R
import org.koin.android.ext.android.inject

open class SplashFragment : Fragment() {

    open val viewModel: AuthViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigationState()
        viewModel.refresh()
    }

    private fun observeNavigationState() {
        // Bound to viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed, even if the fragment itself lives on.
        viewModel.getState().observe(viewLifecycleOwner) { result ->
            if (result) {
                navigateToHome()
            } else {
                navigateToConnection()
            }
        }
    }

    private fun navigateToConnection() {
        findNavController().navigate(SplashNavigation.connectionAction)
    }

    private fun navigateToHome() {
        findNavController().navigate(SplashNavigation.homeAction)
    }
}
