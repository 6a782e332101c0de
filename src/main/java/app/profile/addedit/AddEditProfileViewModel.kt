/*
 * A thin screen layer over ProfileCreationEditionLogic. It re-exposes that logic's LiveData,
 * turning a null name or image into an empty string, and forwards each action with viewModelScope
 * so that work started in it ends when this view model is cleared. The profileId read from the
 * saved state is used only for name validation and for loading the account's profiles. Loading,
 * saving and deleting take their id as a parameter instead.
 */
package app.profile.addedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.profile4.ProfileCreationEditionLogic
import app.ui3.UiText
import com.sydarix.qub.api.user.model.Avatar

/**
 * The add and edit profile screen: the profile named by the "profileId" argument is edited, and
 * an empty one means a new profile. The state and the remote calls are those of [logic].
 */
class AddEditProfileViewModel(
    savedStateHandle: SavedStateHandle,
    private val logic: ProfileCreationEditionLogic,
) : ViewModel() {

    /**
     * Read once at construction. A missing argument becomes an empty string rather than null, and
     * later changes to the saved state are not seen.
     */
    private val profileId: String = savedStateHandle.get<String>("profileId").orEmpty()

    /**
     * map replaces a null name with an empty string, so observers always receive a String.
     * avatarUrl does the same for the image.
     */
    val name: LiveData<String> = logic.profileName.map { it.orEmpty() }
    val nameError: LiveData<UiText?> = logic.nameError
    val avatarUrl: LiveData<String> = logic.profileImage.map { it.orEmpty() }
    /** True while a profile loads or saves. */
    val isLoading: LiveData<Boolean> = logic.loading
    /** The name of the loaded profile, shown when deleting it. */
    val displayName: LiveData<String?> = logic.selectedProfileId
    /** The profile limit of the account, reached when adding. */
    val saveError: LiveData<UiText?> = logic.accountLimitError
    val saveResult = logic.saveResult
    val switchState = logic.deleteResult

    /** An error loading the profile or its avatar, until cleared. */
    val avatarError: LiveData<UiText?> = MediatorLiveData<UiText?>().apply {
        // Every value of logic.error is copied in. The mediator is what lets clearAvatarError
        // write null here without writing to the logic's own LiveData.
        addSource(logic.error) { value = it }
    }

    /** The main profile of the account can't be deleted. */
    fun canDelete(): Boolean = logic.nonMainProfile

    /**
     * Validates against the id read from the saved state, not one passed by the caller.
     */
    fun updateProfileName(name: String) = logic.validateProfileName(profileId, name)

    /** Loads the profile to edit. */
    fun saveName(profileId: String) = logic.fetchProfileById(profileId, viewModelScope)

    /** Prepares a new profile: the first unused avatar, and the profiles for the name and limit checks. */
    fun createProfile() {
        // Both calls receive viewModelScope, so coroutines they launch in it are cancelled with
        // this view model.
        logic.loadFirstUnusedAvatar(viewModelScope)
        logic.updateAccountProfiles(profileId, viewModelScope)
    }

    /**
     * An empty id creates a profile, and any other id updates that profile. For example, an id of
     * 42 goes to updateProfile("42").
     */
    fun saveProfile(profileId: String) =
        if (profileId.isEmpty()) logic.createProfile(viewModelScope) else logic.updateProfile(profileId, viewModelScope)

    fun setAvatar(avatar: Avatar) = logic.setAvatar(avatar)

    /**
     * Called when leaving to pick an avatar: what was loaded and edited stays, so coming back
     * does not load the profile again.
     */
    fun clearAvatarError() {
        (avatarError as MediatorLiveData).value = null
        logic.markInitialized()
    }

    fun deleteProfile(profileId: String) = logic.deleteProfile(profileId, viewModelScope)
}
