/*
 * Shows a screen that asks the view model to upload the image whose path comes in the navigation
 * arguments, then renders the avatar choices in Compose. Selecting an avatar returns it as a
 * fragment result and pops the back stack. onCreateView builds the binding by hand; onViewCreated
 * hides the support action bar, wires the back button and the Compose content, then starts the
 * upload. The binding is the state shared by these steps, valid only until onDestroyView clears
 * it.
 */
package com.zendevex.clubillico.profile.avatars

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.profile3.AvatarsState
import app.theme.SlotContent
import avatar.ProfileAvatarViewModel
import avatar.ProfileAvatarsFragmentArgs
import avatar.profileAvatars
import com.sydarix.qub.toolbox.CollapsingToolbarFragment
import com.sydarix.qub.toolbox.views.BackActionBarView
import com.videotron.clubillico.R
import databinding.ProfileAvatarsBinding
import views.ViewFinder
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ProfileAvatarsFragment : CollapsingToolbarFragment() {

    private val viewModel by viewModel<ProfileAvatarViewModel>()
    private val avatarsRepository by inject<SlotContent>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Set only when both required children are found; every later use goes through safe calls, so
     * setup silently does nothing once this is null.
     */
    private var binding: ProfileAvatarsBinding? = null

    private val navArgs: ProfileAvatarsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile_avatars, container, false)
        // Tracks the first required child that could not be found, for the error message
        var missingId = R.id.profileAvatarsActionBar
        val actionBar = ViewFinder.findChildViewById(R.id.profileAvatarsActionBar, view) as BackActionBarView?
        if (actionBar != null) {
            // Advanced before the next lookup, so if only the Compose view is absent the exception
            // names profileAvatarsView instead of the action bar.
            missingId = R.id.profileAvatarsView
            val avatarsView = ViewFinder.findChildViewById(R.id.profileAvatarsView, view) as ComposeView?
            if (avatarsView != null) {
                // Assumes the layout root is a ConstraintLayout; any other root type throws
                // ClassCastException here.
                val layout = view as ConstraintLayout
                binding = ProfileAvatarsBinding(layout, actionBar, avatarsView)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Dropping the reference keeps the fragment from holding destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
        setupAvatarsUi()
        // Runs after the Compose content is set, so the Loading state is on screen while the
        // upload is pending.
        viewModel.uploadAvatar(navArgs.imagePath)
    }

    @SuppressLint("RestrictedApi")
    private fun setupActionBar() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            // The layout's own BackActionBarView takes the place of the hidden support action bar.
            hide()
        }
        binding?.profileAvatarsActionBar?.setOnClickListener(::navigateBack)
    }

    private fun navigateBack(view: View) {
        // Does nothing when the fragment is detached and activity is null.
        activity?.onBackPressed()
    }

    private fun setupAvatarsUi() {
        binding?.profileAvatarsView?.setContent {
            // Loading is shown until the LiveData emits its first value.
            val avatarsState by viewModel.uiState.observeAsState(AvatarsState.Loading)
            avatarsRepository.Content {
                profileAvatars(
                    avatarsUiState = avatarsState,
                    onSelectAvatar = { avatar ->
                        setFragmentResult(
                            requestKey = "PROFILE_AVATAR_REQUEST_KEY",
                            Bundle().apply {
                                putParcelable("PROFILE_AVATAR_RESULT_KEY", avatar)
                            }
                        )
                        findNavController().popBackStack()
                    }
                )
            }
        }
    }
}
