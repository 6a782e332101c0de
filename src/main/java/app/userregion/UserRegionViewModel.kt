/*
 * Reads the user's region from the auth session and caches it. New choices are saved through the
 * region service inside viewModelScope and then published on regionLiveData.
 */
package app.userregion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthService
import com.sydarix.qub.common.user.UserRegionEnum
import com.sydarix.qub.toolbox.BaseViewModel
import kotlinx.coroutines.launch
import app.user.region.CurrentRegionService
import app.user.region.fromRegionCode

class UserRegionViewModel(
    private val updateAndSaveUserRegionUseCase: CurrentRegionService,
    private val authenticationService: AuthService
) : BaseViewModel() {

    private var selectedRegion: UserRegionEnum? = null

    val regionLiveData = MutableLiveData<UserRegionEnum>()

    fun getSelectedRegion(): UserRegionEnum {
        // If fromRegionCode returns null, nothing is cached, so the session is read again on every
        // call.
        if (selectedRegion == null) {
            val session = authenticationService.getUserSession()
            selectedRegion = fromRegionCode(session?.userRegion)
        }

        // Falls back to Montreal when the session has no known region
        return selectedRegion ?: UserRegionEnum.MONTREAL
    }

    fun updateUserRegion(userRegionEnum: UserRegionEnum) {
        viewModelScope.launch {
            // The LiveData is set only after updateRegion returns, so if it throws, no value is
            // published.
            updateAndSaveUserRegionUseCase.updateRegion(userRegionEnum)
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            regionLiveData.value = userRegionEnum
        }
    }
}
