/*
 * Hosts a screen that adds a new profile or edits an existing one: a hand-bound layout with its
 * own action bar on top and a Compose form below, both driven by AddEditProfileViewModel. An empty
 * profileId selects add mode and any other value selects edit mode, which changes the title, shows
 * the delete control and picks which view-model call submitProfile makes. onViewCreated relies on
 * onCreateView having already set binding and profileId, then sets up the bar and form, submits
 * once and registers observers tied to the view lifecycle. Name or avatar errors hide Save, the
 * avatar picker answers through a fragment result, and save or switch results end in a toast and,
 * on success, navigation away.
 */
package com.zendevex.clubillico.profile.addedit

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.exclusive.DialogCallbacks
import app.exclusive.MessageDialogFragment
import app.profile.addedit.AddEditProfile
import app.profile.addedit.AddEditProfileViewModel
import app.profile4.ProfileSwitchState
import app.profile4.SimpleUiResult
import app.theme.SlotContent
import com.sydarix.qub.api.user.model.Avatar
import com.sydarix.qub.toolbox.CollapsingToolbarFragment
import com.videotron.clubillico.R
import databinding.AppBarLayoutView
import databinding.ProfileAddEditBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.navigation.ProfileNavigationActions
import views.ViewFinder as ViewLookup

class AddEditProfileFragment : CollapsingToolbarFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so calls
     * made outside that window do nothing.
     */
    private var binding: ProfileAddEditBinding? = null
    private val viewModel: AddEditProfileViewModel by viewModel()
    private val slotContent: SlotContent by inject()
    /**
     * Empty means add mode; set in onCreateView from the "profileId" argument before any method
     * that reads it runs.
     */
    private var profileId: String = ""

    companion object

    @SuppressLint("RestrictedApi")
    private fun setupActionBar() = with(supportActionBar) {
        this?.setDisplayHomeAsUpEnabled(false)
        this?.hide()

        binding?.let {
            it.actionBar.actionBarBackArrow.setOnClickListener { activity?.onBackPressed() }

            // The title depends on profileId, so this must run after onCreateView has read the
            // arguments.
            it.actionBar.actionBarTitle.text = titleFor(profileId)
            it.actionBar.actionBarSave.text = getString(R.string.save_new_profile_message)
        }
    }

    private fun onSaveClick() {
        // Save always goes through saveProfile, while the initial submit and retry go through
        // submitProfile instead.
        viewModel.saveProfile(profileId)
    }

    private fun setupUI() {
        // observeAsState recomposes on each change. Until the first value arrives, name and avatar
        // are blank and progress shows.
        binding?.profileCreateView?.setContent {
            val name by viewModel.name.observeAsState(initial = "")
            val nameError by viewModel.nameError.observeAsState()
            val avatar by viewModel.avatarUrl.observeAsState(initial = "")
            val loading by viewModel.isLoading.observeAsState(initial = true)
            val avatarError by viewModel.avatarError.observeAsState()
            val saveError by viewModel.saveError.observeAsState()

            slotContent.Content {
                AddEditProfile(
                    profileName = name,
                    nameError = nameError,
                    profileImageUrl = avatar,
                    showProgress = loading,
                    showDelete = profileId.isNotEmpty(),
                    canDelete = viewModel.canDelete(),
                    loadingError = avatarError,
                    bottomError = saveError,
                    onNameChanged = { viewModel.updateProfileName(it) },
                    onEditAvatar = ::onEditAvatar,
                    onRetry = { submitProfile(profileId) },
                    onDeleteProfile = { showDeleteDialog() }
                )
            }
        }
    }


    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun titleFor(profileId: String) =
        if (profileId.isEmpty()) getString(R.string.add_profile_title) else getString(R.string.update_profile_title)

    private fun submitProfile(profileId: String) {
        // A non-empty id calls saveName with it; an empty id calls createProfile with no id.
        if (profileId.isNotEmpty()) {
            viewModel.saveName(profileId)
        } else {
            viewModel.createProfile()
        }
    }

    /**
     * Reads the current values directly, so Save stays hidden as long as either error is non-null,
     * for example a name error with no avatar error.
     */
    private fun hasErrors() = viewModel.nameError.value != null || viewModel.avatarError.value != null

    private fun updateSaveVisibility() {
        binding?.actionBar?.actionBarSave?.visibility =
            if (!hasErrors()) View.VISIBLE else View.GONE
    }

    /**
     * Re-evaluates Save visibility on every avatar error change, mirroring observeNameError so
     * either error source can hide or restore the button.
     */
    private fun observeAvatarError() {
        viewModel.avatarError.observe(viewLifecycleOwner) {
            updateSaveVisibility()
        }
    }

    private fun observeAvatarResult() {
        // The avatar picker reached through onEditAvatar returns its choice under this key; a
        // bundle without an Avatar under the result key is ignored.
        setFragmentResultListener("PROFILE_AVATAR_REQUEST_KEY") { _, bundle ->
            bundle.getParcelable<Avatar>("PROFILE_AVATAR_RESULT_KEY")?.let {
                viewModel.setAvatar(it)
            }
        }
    }

    private fun observeSwitchState() {
        viewModel.switchState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProfileSwitchState.Success -> {
                    showToast(
                        state.uiText.asString(requireContext())
                    )

                    // For the current profile, the manage screen is opened with forced selection
                    // and every entry up to and including profileManageFragment is popped, so the
                    // new manage screen replaces the old one instead of stacking on it.
                    if (state.isCurrentProfile) {
                        val action = ProfileNavigationActions.FACTORY.toProfileManage(forceSelection = true)
                        val options = navOptions {
                            popUpTo(R.id.profileManageFragment) {
                                inclusive = true
                            }
                        }

                        findNavController().navigate(action, options)
                    } else {
                        // Any other profile just returns to the previous screen; states other than
                        // Success and Error are ignored.
                        findNavController().popBackStack()
                    }
                }

                is ProfileSwitchState.Error -> showToast(
                    state.uiText.asString(requireContext())
                )

                else -> Unit
            }
        }
    }

    private fun observeNameError() {
        viewModel.nameError.observe(viewLifecycleOwner) {
            updateSaveVisibility()
        }
    }

    private fun observeSaveResult() {
        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is SimpleUiResult.Success -> {
                    showToast(
                        result.uiText.asString(requireContext())
                    )
                    // Leaves this screen only on success; an error keeps the form open after its
                    // toast so the user can correct and retry.
                    findNavController().popBackStack()
                }

                is SimpleUiResult.Error -> {
                    showToast(
                        result.uiText.asString(requireContext())
                    )
                }

                else -> Unit
            }
        }
    }

    private fun onEditAvatar(profileId: String) {
        // The avatar error is cleared before leaving, so Save can reappear once a new avatar comes
        // back.
        viewModel.clearAvatarError()
        findNavController().navigate(ProfileNavigationActions.FACTORY.toProfileAvatars(profileId))
    }

    private fun showDeleteDialog() {
        // Only the arguments below are given; the dialog's defaults cover the rest
        val dialog = MessageDialogFragment.create(
            title = getString(
                R.string.profile_delete_dialog_title,
                viewModel.displayName.value
            ),
            messageRes = R.string.profile_delete_dialog_message,
            positiveButtonTextRes = R.string.profile_delete_dialog_positive_button,
            negativeButtonTextRes = R.string.profile_delete_text,
            imageUrl = viewModel.avatarUrl.value,
            imageSizeDimenRes = R.dimen.profile_delete_dialog_avatar_size,
            imageRoundedShape = true,
            isCancelable = true
        )
        // Deletion runs only on the secondary click, using the profileId of this screen; the
        // interface's other callbacks, if any, keep their defaults.
        val callbacks = object : DialogCallbacks {
            override fun onSecondaryClick() {
                viewModel.deleteProfile(profileId)
            }
        }
        dialog.callbacks = callbacks
        dialog.show(parentFragmentManager, "ComposeDialogFragment")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile_addedit, container, false)

        // Binds the layout by hand and fails on the first missing view
        val actionBarRoot = ViewLookup.findChildViewById(R.id.profileAddEditActionBar, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.profileAddEditActionBar)
            )
        val backArrow = ViewLookup.findChildViewById(R.id.actionBarBackArrow, actionBarRoot) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + actionBarRoot.resources.getResourceName(R.id.actionBarBackArrow)
            )
        // This lookup only confirms that the border exists; the view itself is not stored in the
        // binding.
        ViewLookup.findChildViewById(R.id.actionBarBottomBorder, actionBarRoot)
            ?: throw NullPointerException(
                "Missing required view with ID: " + actionBarRoot.resources.getResourceName(R.id.actionBarBottomBorder)
            )
        val save = ViewLookup.findChildViewById(R.id.actionBarSave, actionBarRoot) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + actionBarRoot.resources.getResourceName(R.id.actionBarSave)
            )
        val title = ViewLookup.findChildViewById(R.id.actionBarTitle, actionBarRoot) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + actionBarRoot.resources.getResourceName(R.id.actionBarTitle)
            )
        // The casts assume the layout's view types; a view of another type throws a
        // ClassCastException here rather than later.
        val actionBar = AppBarLayoutView(actionBarRoot as ConstraintLayout, backArrow, save, title)
        val profileCreateView = ViewLookup.findChildViewById(R.id.profileCreateView, view) as ComposeView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.profileCreateView)
            )
        binding = ProfileAddEditBinding(view as ConstraintLayout, actionBar, profileCreateView)

        profileId = arguments?.getString("profileId").toString()

        return binding?.root
    }

    override fun onDestroyView() {
        // Dropped before super so the destroyed view tree is not kept alive while the fragment
        // instance survives, for example on the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar()
        // The form must be set up before any observer is registered, and submitProfile runs each
        // time the view is created, not once per fragment instance.
        setupUI()
        submitProfile(profileId = profileId)
        setupSaveClick()
        observeSaveResult()
        // The fragment result listener is registered each time the view is created, so every new
        // view registers it again.
        observeAvatarResult()
        observeSwitchState()
        observeNameError()
        observeAvatarError()
    }

    private fun setupSaveClick() {
        binding?.actionBar?.actionBarSave?.setOnClickListener {
            onSaveClick()
        }
    }
}
