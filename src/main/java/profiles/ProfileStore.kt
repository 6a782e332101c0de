/*
 * Profile selection screen state that hands its work to ProfileSelectionLogic. uiState reads that
 * logic's state live data, and setForceSelection sets the back button, passes the flag on and
 * starts the fetch in viewModelScope. Selecting a profile and tracking the screen go straight
 * through.
 */
package profiles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.profile5.AccountProfileState
import app.profile5.ProfileSelectionLogic
import app.profile5.ProfileUiState
import com.sydarix.qub.toolbox.BaseViewModel
import screen.Screen
import screen.ScreenRepository

/**
 * Profile selection screen state; the loading runs in viewModelScope, so it stops when this
 * ViewModel is cleared.
 */
class ProfileStore(
    private val profileSelectionLogic: ProfileSelectionLogic,
    qubNavigationService: ScreenRepository,
) : BaseViewModel(qubNavigationService = qubNavigationService) {

    /**
     * A getter, so getState is called on every read rather than once.
     */
    val uiState: LiveData<ProfileUiState> get() = profileSelectionLogic.getState()

    /** Whether the screen may be left without picking a profile. */
    val showBackButton = MutableLiveData<Boolean>()

    /**
     * When a profile must be picked, the stored one is not preselected; then the profiles load.
     */
    fun setForceSelection(forceSelection: Boolean) {
        showBackButton.value = !forceSelection
        profileSelectionLogic.setSelectionMade(forceSelection)
        // Runs after setSelectionMade, so the load starts with the flag already set.
        profileSelectionLogic.fetchAccountProfiles(viewModelScope)
    }

    fun selectAccountProfile(accountProfileState: AccountProfileState) = profileSelectionLogic.selectProfile(accountProfileState)

    fun trackScreen() = pushScreenEvent(Screen("QUB_SCREEN_PROFILE_MANAGE", emptyMap()))
}
