/*
 * Holds the state of a profile create/edit screen and drives it through LiveData: private mutable
 * holders are exposed read-only, and coroutine methods fetch data through the injected services,
 * then post results, errors and loading flags back. The fetch methods fill the cached profile
 * list, name, image and avatar id that validateProfileName, createProfile and updateProfile later
 * read. markInitialized stops the two initial loads from running again. Each network method first
 * reads the session uuid and posts an invalid-session error when it is missing. Updating or
 * deleting the profile saved under ACCOUNT_PROFILE_ID also rewrites or clears the stored profile
 * keys.
 */
package app.profile4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.profile.clearProfileKeys
import app.profile.saveProfile
import app.profile6.AccountProfilesLoader
import app.profile6.AvatarFetchService
import app.profile6.ProfileDeleteService
import app.profile6.ProfileEditService
import app.profile6.ProfileUpdateService
import app.config2.AppConfigProvider
import app.prefs.PreferenceStore
import app.ui3.UiText
import app.ui3.joinImagePath
import auth.AuthService
import com.sydarix.qub.api.user.model.AccountProfile
import com.sydarix.qub.api.user.model.AddUpdateProfileRequestDto
import com.sydarix.qub.api.user.model.Avatar
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.user.AccountProfileTypeEnum
import com.videotron.clubillico.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileCreationEditionLogic(
    private val configService: AppConfigProvider,
    private val authenticationService: AuthService,
    private val getUserAccountProfilesUseCase: AccountProfilesLoader,
    private val getFirstUnusedAvatarUseCase: AvatarFetchService,
    private val propertiesService: PreferenceStore,
    private val addAccountProfileUseCase: ProfileUpdateService,
    private val updateAccountProfileUseCase: ProfileEditService,
    private val deleteAccountProfileUseCase: ProfileDeleteService
) {
    /**
     * Read once at construction; every image path put into profileImage is joined onto or checked
     * against this value.
     */
    private val baseUrl = configService.logoConfig.baseUrl

    private val _loading = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<UiText>()
    private val _nameError = MutableLiveData<UiText?>()
    private val _accountLimitError = MutableLiveData<UiText?>()
    /**
     * Receives the outcome of createProfile and updateProfile, and also the invalid-session error
     * that any network method here may post.
     */
    private val _saveResult = MutableLiveData<SimpleUiResult>()
    private val _selectedProfileId = MutableLiveData<String?>()
    private val _profileName = MutableLiveData<String?>()
    private val _profileImage = MutableLiveData<String?>()
    /**
     * Outcome of deleteProfile; unlike saveResult it also carries whether the deleted profile was
     * the one stored locally.
     */
    private val _deleteResult = MutableLiveData<ProfileSwitchState>()

    val deleteResult: LiveData<ProfileSwitchState> = _deleteResult
    val error: LiveData<UiText> = _error
    val loading: LiveData<Boolean> = _loading
    val nameError: LiveData<UiText?> = _nameError
    val accountLimitError: LiveData<UiText?> = _accountLimitError
    val saveResult: LiveData<SimpleUiResult> = _saveResult
    val selectedProfileId: LiveData<String?> = _selectedProfileId
    val profileName: LiveData<String?> = _profileName
    val profileImage: LiveData<String?> = _profileImage

    /**
     * Set only by markInitialized; while false, fetchProfileById and loadFirstUnusedAvatar do
     * their work, and once true both return at once.
     */
    private var initialized = false
    /**
     * Last list loaded by selectProfile or applyUpdatedProfiles; validateProfileName checks
     * duplicate names against it and skips that check while it is null.
     */
    private var profiles: List<AccountProfile>? = null
    /**
     * Avatar id sent with create and update requests; stays null until setAvatar receives a
     * non-null avatar.
     */
    private var selectedAvatarId: String? = null

    /**
     * True when the selected profile's type is anything other than MAIN; only selectProfile
     * changes it.
     */
    var nonMainProfile = false
        private set

    companion object {}

    // region Private UI Helpers
    private fun postResult( uiText : UiText) {
        _saveResult.postValue(SimpleUiResult.Success(uiText))
    }

    /**
     * Prefers the exception's message text; when that is null the generic saving-error resource is
     * used instead.
     */
    private fun postSaveError(message: String?) {
        _saveResult.postValue(SimpleUiResult.Error(
            message?.let { UiText.DynamicString(it) }
                ?: UiText.StringResource(R.string.error_add_update_saving_profile_message)
        ))
    }

    /**
     * Used by every network method when no session uuid is available, so the error always lands on
     * saveResult, even for loads and deletes.
     */
    private fun postInvalidSession() {
        _saveResult.postValue(SimpleUiResult.Error(
            UiText.StringResource(R.string.invalid_user_session_message)
        ))
    }

    /**
     * Caches the full list, then looks up the requested id: with profiles a and b and profileId b,
     * b's name and joined image path are shown and nonMainProfile reflects b's type.
     * _selectedProfileId receives the name, which deleteProfile later puts in its success message.
     * An id absent from the list, or a null list, posts profile_not_found and leaves the other
     * fields unchanged.
     */
    private fun selectProfile(profileId : String, loadedProfiles: List<AccountProfile>?) {
        profiles = loadedProfiles

        val profile = loadedProfiles?.find { it.id == profileId }
        if ( profile != null ) {
            nonMainProfile = profile.type != AccountProfileTypeEnum.MAIN
            _selectedProfileId.value = profile.name
            _profileName.value = profile.name
            _profileImage.value = joinImagePath(baseUrl, profile.imagePath)
        } else {
            _error.postValue(UiText.StringResource(R.string.profile_not_found_message))
        }
    }

    /**
     * A successful lookup can still carry no avatar; that case becomes an avatar-not-found error
     * and the image is left as it was.
     */
    private fun applyAvatar(avatar : Avatar? ) {
        if (avatar != null ) {
            setAvatar(avatar)
        } else {
            _error.postValue(UiText.StringResource(R.string.profile_avatar_not_found_message))
        }
    }

    /**
     * Re-runs name validation against the fresh list using the current name, or an empty name when
     * none is set; a blank profileId means a new profile, so only then is the account limit
     * checked.
     */
    private fun applyUpdatedProfiles(profileId : String,loadedProfiles: List<AccountProfile>?) {
        profiles = loadedProfiles
        validateProfileName( profileId, _profileName.value ?: "" )
        if ( profileId.isBlank()) {
            checkAccountLimit(loadedProfiles)
        }
    }

    /**
     * Raises the limit error when the loaded count is at or above the configured maximum: with a
     * maximum of 5, five existing profiles already block a new one. A null list clears the error.
     */
    private fun checkAccountLimit(loadedProfiles: List<AccountProfile>?) {
        val maxProfiles = configService.appConfig.maxAccountProfiles
        if( loadedProfiles != null && loadedProfiles.size >= maxProfiles ) {
            _accountLimitError.value = UiText.StringResource(R.string.error_profile_max_account_reached , maxProfiles )
        } else {
            _accountLimitError.value = null
        }
    }

    /**
     * Persists the profile's id, name and image path through saveProfile, so the stored current
     * profile matches the copy returned by the server.
     */
    private fun storeProfileLocally(profile: AccountProfile) {
        saveProfile(
            props = propertiesService,
            profileId = profile.id,
            profileName = profile.name,
            profileImage = profile.imagePath,
            baseUrl = baseUrl
        )
    }

    /**
     * Reads the id stored under ACCOUNT_PROFILE_ID, which updateProfile and deleteProfile compare
     * with profileId to detect the current profile.
     */
    private fun getSavedProfileId(): String? {
        return propertiesService.getNullableString(
            "ACCOUNT_PROFILE_ID",
            ""
        )
    }
    // end region

    fun setAvatar(avatar : Avatar?) {
        if (avatar != null ) {
            val selectedImage =
                (if (avatar.imagePath.startsWith(baseUrl)) avatar.imagePath
                else joinImagePath(baseUrl, avatar.imagePath))
            _profileImage.value = selectedImage
            selectedAvatarId = avatar.id
        }
    }

    // Skips further initial loading of the avatar and the profile
    fun markInitialized() {
        initialized = true
    }

    /**
     * On success hands the avatar to applyAvatar, otherwise posts the exception message or a
     * generic avatar-retrieval error; loading is set false after either result.
     */
    fun loadFirstUnusedAvatar(coroutineScope : CoroutineScope) {
        if(!initialized) {
            coroutineScope.launch {
                val userId = authenticationService.getUserSession()?.uuid
                if (userId == null) {
                    postInvalidSession()
                    return@launch
                }
                val result = getFirstUnusedAvatarUseCase.getAvatar(userId)
                if ( result.status == Status.SUCCESS) {
                    applyAvatar(result.data)
                } else {
                    val message = result.exception?.message?.let { UiText.DynamicString(it) }
                        ?: UiText.StringResource(R.string.error_retrieving_profile_avatar_message)
                    _error.postValue(message)
                }
                _loading.value = false
            }
        }
    }

    /**
     * Same guard and error pattern as loadFirstUnusedAvatar, but loads all of the user's profiles
     * and lets selectProfile pick the one matching profileId.
     */
    fun fetchProfileById(profileId : String, coroutineScope : CoroutineScope) {
        if(!initialized) {
            coroutineScope.launch {
                val userId = authenticationService.getUserSession()?.uuid
                if (userId == null) {
                    postInvalidSession()
                    return@launch
                }
                val result = getUserAccountProfilesUseCase.execute(userId)
                if (result.status == Status.SUCCESS) {
                    selectProfile(profileId, result.data)
                } else {
                    val message = result.exception?.message?.let { UiText.DynamicString(it) }
                        ?: UiText.StringResource(R.string.error_retrieving_profile_message)
                    _error.postValue(message)
                }
                _loading.value = false
            }
        }
    }

    /**
     * Not guarded by initialized, so it reloads the list on every call; a success refreshes the
     * cache, the name error and, for a blank profileId, the account limit error. It never changes
     * loading.
     */
    fun updateAccountProfiles(
        profileId : String,
        coroutineScope : CoroutineScope) {
        coroutineScope.launch {
            val userId = authenticationService.getUserSession()?.uuid
            if (userId == null) {
                postInvalidSession()
                return@launch
            }
            val result = getUserAccountProfilesUseCase.execute(userId)
            if (result.status == Status.SUCCESS ) {
                applyUpdatedProfiles( profileId, result.data)
            } else {
                val message = result.exception?.message?.let { UiText.DynamicString(it) }
                    ?: UiText.StringResource(R.string.error_retrieving_profiles_message)
                _error.postValue(message)
            }
        }
    }

    /**
     * Checks length before duplicates and keeps only the first error found: a 51-character name
     * reports the length error even if it also duplicates another profile. The profile with
     * profileId itself is excluded, so keeping an unchanged name while editing is not a duplicate.
     * The name is stored whatever the outcome, and it is what createProfile and updateProfile
     * send.
     */
    fun validateProfileName(profileId : String, profileName: String) {
        val lengthError = if (profileName.length > 50) {
            UiText.StringResource(R.string.error_profile_name_max_characters_reached , 50)
        } else null

        val duplicateProfile = profiles?.firstOrNull { it.id != profileId && it.name == profileName }
        val duplicateError = if (duplicateProfile != null)
            UiText.StringResource(R.string.error_profile_name_already_exists) else null

        val error =
            if (lengthError != null) lengthError
            else duplicateError

        _nameError.value = error
        _profileName.value = profileName
    }

    fun createProfile(coroutineScope: CoroutineScope) {

        // A null name counts as not blank here, so it passes this check and is stopped by the
        // elvis return on the next statement instead, without any error shown.
        val isNameErrorEmpty = _profileName.value?.let { it.isBlank() } ?: false
        if ( isNameErrorEmpty ) {
            _nameError.value = UiText.StringResource(R.string.error_profile_name_blank, 50)
            return
        }

        val name = _profileName.value ?: return

        // The request sends the stored name with selectedAvatarId, and loading stays true from
        // before the session check until a result arrives.
        coroutineScope.launch {
            _loading.value = true
            val newProfile = AddUpdateProfileRequestDto(
                name = name,
                avatarId = selectedAvatarId
            )

            val userId = authenticationService.getUserSession()?.uuid

            if (userId == null) {
                postInvalidSession()
                _loading.value = false
                return@launch
            }

            val result = addAccountProfileUseCase.updateProfile(userId, newProfile)

            if (result.status == Status.SUCCESS) {
                postResult( UiText.StringResource(R.string.profile_added_successfully))
            }
            else {
                postSaveError(result.exception?.message)
            }
            _loading.value = false
        }
    }

    /**
     * Same checks and request body as createProfile, sent as an edit of profileId.
     */
    fun updateProfile(profileId : String, coroutineScope: CoroutineScope) {

        val isNameErrorEmpty = _profileName.value?.let { it.isBlank() } ?: false
        if ( isNameErrorEmpty ) {
            _nameError.value = UiText.StringResource(R.string.error_profile_name_blank, 50)
            return
        }

        val name = _profileName.value ?: return

        coroutineScope.launch {
            _loading.value = true
            val newProfile = AddUpdateProfileRequestDto(
                name = name,
                avatarId = selectedAvatarId
            )

            val userId = authenticationService.getUserSession()?.uuid

            if (userId == null) {
                postInvalidSession()
                _loading.value = false
                return@launch
            }

            val result = updateAccountProfileUseCase.editProfile(userId, profileId, newProfile)

            if (result.status == Status.SUCCESS) {
                postResult( UiText.StringResource(R.string.profile_updated_successfully))

                val savedProfileId = getSavedProfileId()
                // When the edited profile is the one stored locally and the server returns the
                // updated profile, the stored copy is rewritten so it carries the new name and
                // image.
                if( profileId == savedProfileId ) {
                    result.data?.let { storeProfileLocally(it) }
                }
            }
            else {
                postSaveError(result.exception?.message)
            }
            _loading.value = false
        }
    }

    fun deleteProfile( profileId: String ,coroutineScope: CoroutineScope) {

        // Needs a profile selected through fetchProfileById, since the success message is built
        // from the name held in _selectedProfileId; without one the method returns before writing
        // anything.
        val currentProfileName = _selectedProfileId.value ?: return

        // Remember which profile is being deleted
        propertiesService.putString(
            "ACCOUNT_PROFILE_LAST_DELETED_ID",
            profileId
        )

        coroutineScope.launch {

            _loading.value = true
            val userId = authenticationService.getUserSession()?.uuid

            if ( userId == null ) {
                postInvalidSession()
                _loading.value = false
                return@launch
            }

            val result = deleteAccountProfileUseCase.deleteProfile(userId, profileId )

            if ( result.status == Status.SUCCESS) {
                val currentProfileId = getSavedProfileId()
                // Besides deciding whether the local keys are cleared, this flag is passed on as
                // isCurrentProfile, so deleting the stored profile reports true to the observer.
                val isCurrentProfileDeleted = currentProfileId == profileId
                // we reset the preferences if the currentProfile has been deleted
                if (isCurrentProfileDeleted) {
                    clearProfileKeys(propertiesService)
                }
                val successMessage = UiText.StringResource(
                    resId = R.string.profile_deleted_successfully,
                    currentProfileName
                )
                _deleteResult.postValue(ProfileSwitchState.Success(
                    uiText = successMessage,
                    isCurrentProfile = isCurrentProfileDeleted
                ))
            } else {
                // Overwrites the record written before the request, since the server reported that
                // no profile was deleted.
                propertiesService.putString(
                    "ACCOUNT_PROFILE_LAST_DELETED_ID",
                    ""
                )
                val errorMessage = result.exception?.message?.let { UiText.DynamicString(it) }
                    ?: UiText.StringResource(R.string.error_delete_profile_message)
                _deleteResult.postValue(ProfileSwitchState.Error(errorMessage))
            }
            _loading.value = false
        }
    }
}
