/*
 * Shows the profile management screen, with its own action bar and a Compose profile list drawn
 * from the view model's uiState. The forceSelection nav argument goes to the view model and also
 * decides whether back is offered: when true, the back button is hidden and system back does
 * nothing. Picking a profile informs the view model, sets "POP_UP_KEY" in the previous back stack
 * entry's saved state, then pops. Editing or adding navigates onward. The binding exists only
 * while the view does, so callbacks reach it through safe calls.
 */
package com.zendevex.clubillico.profile.manage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.theme.SlotContent
import com.sydarix.qub.toolbox.CollapsingToolbarFragment
import profile.navigation.ProfileNavigationActions
import profile.manage.ProfileManageFragmentArgs
import profile.manage.ProfileManage
import profiles.ProfileStore as ProfileManageViewModel
import com.videotron.clubillico.R
import com.videotron.clubillico.databinding.FragmentProfileManageBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileManageFragment : CollapsingToolbarFragment() {

    private val viewModel: ProfileManageViewModel by viewModel()
    /**
     * Resolved from Koin on first use, inside the uiState observer, rather than at construction.
     */
    private val tracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SlotContent>() }
    private val navArgs: ProfileManageFragmentArgs by navArgs()
    /**
     * Non-null only between onCreateView and onDestroyView; onCreateView's double-bang relies on
     * the assignment just before it.
     */
    private var binding: FragmentProfileManageBinding? = null

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileManageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view hands the flag to the view model again.
        viewModel.setForceSelection(navArgs.forceSelection)

        setupActionBar()

        observeAccountProfiles()
        observeBackButton()
        setupBackPress()
    }

    private fun setupBackPress() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleSystemBackButtonClick()
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed with the view. Because it is
        // always enabled, it takes over every system back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun handleSystemBackButtonClick() {
        // With forceSelection true, back is swallowed, and the user can only leave by picking a
        // profile.
        if (!navArgs.forceSelection) {
            findNavController().popBackStack()
        }
    }

    private fun observeBackButton() {
        viewModel.showBackButton.observe(viewLifecycleOwner) {
            // The emitted value is ignored; visibility always comes from the nav argument.
            binding?.profileManageActionBar?.setBackButtonVisibility(!navArgs.forceSelection)
        }
    }

    /**
     * Each uiState emission replaces the whole composable content with the new state.
     */
    private fun observeAccountProfiles() = viewModel.uiState.observe(viewLifecycleOwner) {
        binding?.profileManageView?.setContent {
            tracker.Content {
                // The empty "POP_UP_KEY" value is set before popping, so the screen being returned
                // to can read it from its saved state.
                ProfileManage(
                    accountProfilesUiState = it,
                    onSelectAccountProfile = { accountProfileState ->
                        viewModel.selectAccountProfile(accountProfileState)
                        val navController = findNavController()
                        navController.previousBackStackEntry?.savedStateHandle?.set("POP_UP_KEY", "")
                        navController.popBackStack()
                    },
                    onSelectUpdateProfile = { accountProfile ->
                        findNavController().navigate(ProfileNavigationActions.FACTORY.toAddEditProfile(accountProfile.id))
                    },
                    onSelectAddProfile = {
                        findNavController().navigate(ProfileNavigationActions.FACTORY.toAddProfile())
                    },
                    onButtonClick = ::onButtonClick
                )
            }
        }
    }

    private fun onButtonClick(shouldHideButton: Boolean) {
        binding?.also {
            // true shows the button text, false restores the screen title.
            it.profileManageActionBar.setText(if (shouldHideButton) getString(R.string.profile_manage_button_text)
            else getString(R.string.profile_manage_title))
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setupActionBar() {
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(false)
            it.hide()
        }

        binding?.profileManageActionBar?.apply {
            // A click anywhere on the action bar is treated as a back tap.
            setOnClickListener(::onBackClicked)
            setBackButtonVisibility(!navArgs.forceSelection)
        }
    }

    private fun onBackClicked(view: View) {
        // This goes through the activity's back dispatcher, so it reaches the callback from
        // setupBackPress and obeys forceSelection.
        activity?.onBackPressed()
    }

}
