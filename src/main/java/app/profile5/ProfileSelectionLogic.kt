/*
 * Loads the user's account profiles, publishes them as a loading, error or success state through
 * LiveData, and records the profile the user picks. fetchAccountProfiles posts Loading, then in a
 * coroutine reads the session's uuid and calls the loader. A successful, non-empty list goes to
 * publishProfiles, which marks the stored profile as selected, prefixes image paths with the
 * configured base URL and may append an ADD entry. selectProfile clears the content library when
 * the chosen id differs from the stored one, then saves the choice. Setting selectionMade to true
 * before a fetch stops the stored profile from being preselected.
 */
package app.profile5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config2.AppConfigProvider
import app.library.ContentLibrary
import app.prefs.PreferenceStore
import app.profile6.AccountProfilesLoader
import auth.AuthService
import com.sydarix.qub.api.user.model.AccountProfile
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.user.AccountProfileTypeEnum
import com.videotron.clubillico.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.profile.saveProfile
import app.ui3.UiText
import app.ui3.joinImagePath

class ProfileSelectionLogic(
    private val authenticationService: AuthService,
    private val getUserAccountProfilesUseCase: AccountProfilesLoader,
    private val propertiesService: PreferenceStore,
    private val configService: AppConfigProvider,
    private val libraryDataCache: ContentLibrary
) {

    private val state = MutableLiveData<ProfileUiState>()
    private var selectionMade = false
    private val imageBaseUrl  = configService.logoConfig.baseUrl

    fun getState(): LiveData<ProfileUiState> {
        return state
    }

    fun fetchAccountProfiles(coroutineScope: CoroutineScope) {
        state.postValue(ProfileUiState.Loading)
        coroutineScope.launch{
            // With no session or no uuid the coroutine ends without posting anything else, so the
            // state stays at Loading.
            val authSession = authenticationService.getUserSession() ?: return@launch
            val externalId = authSession.uuid ?: return@launch
            val accountProfilesResponse = getUserAccountProfilesUseCase.execute(externalId)
            val profiles = accountProfilesResponse.data
            if(accountProfilesResponse.status == Status.SUCCESS && profiles?.isNotEmpty() == true){
                publishProfiles(profiles)
            } else {
                state.postValue(ProfileUiState.Error(UiText.StringResource(R.string.error_retrieving_profiles_message)))
            }
        }
    }

    fun selectProfile(accountProfileState: AccountProfileState) {

        //if the user select a new profile we should clear the libraryDataCache
        val prevProfileId: String? = propertiesService.getNullableString("ACCOUNT_PROFILE_ID","")
        val newProfileId = accountProfileState.id
        // Only a change away from an existing non-blank id clears the library; a first selection
        // or picking the same profile again keeps it.
        if(!prevProfileId.isNullOrBlank() && newProfileId != prevProfileId){
            libraryDataCache.clear()
        }

        saveProfile(propertiesService, accountProfileState.id, accountProfileState.name, accountProfileState.imagePath, imageBaseUrl)
    }

    fun setSelectionMade(selectionMade: Boolean) {
        this.selectionMade = selectionMade
    }

    private fun publishProfiles(profiles: List<AccountProfile>) {
        val previousProfileId: String? = propertiesService.getNullableString("ACCOUNT_PROFILE_ID",null)
        profiles.forEach{
            // Profiles are changed in place, and the stored id is marked selected only while no
            // selection has been made.
            if(it.id == previousProfileId && !selectionMade){
                it.isSelected = true
            }
            it.imagePath = joinImagePath(imageBaseUrl, it.imagePath)
        }

        val updatedList = profiles.toMutableList()
        val maxNumberOfProfiles = configService.appConfig.maxAccountProfiles

        // For example, with a maximum of 5 and 3 profiles an ADD entry is appended as a fourth
        // item; with 5 profiles none is added.
        if (profiles.size < maxNumberOfProfiles) {
            val addProfile = AccountProfile(
                type = AccountProfileTypeEnum.ADD,
            )
            updatedList.add(addProfile)
        }

        state.postValue(ProfileUiState.Success(
            updatedList.map { profile ->
                AccountProfileState(
                    id = profile.id,
                    name = profile.name,
                    imagePath = profile.imagePath ,
                    type = profile.type,
                    isSelected = profile.isSelected
                )
            }
        ))
    }


}
