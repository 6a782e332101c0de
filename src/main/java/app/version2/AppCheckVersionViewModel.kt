/*
 * Asks a version-status use case whether the running app version needs updating, and turns a
 * forced or suggested answer into an AppUpdateDto posted on updateLiveData. That DTO carries the
 * store URL, a force flag and the suggested version. The user's reply to a suggestion is stored
 * separately through saveAppUpdateUserResponse. Subclasses supply the family type and app name,
 * and may override checkVersion.
 */
package app.version2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AppConfigProvider
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.version.dto.AppUpdateDto
import com.sydarix.qub.common.version.dto.AppUpdateState
import com.sydarix.qub.common.version.dto.VersionStatusDto
import kotlinx.coroutines.launch
import versioning.SuggestedVersionWriter
import versioning.VersionStatusUseCase

abstract class AppCheckVersionViewModel(
    private val getVersionStatusUseCase: VersionStatusUseCase,
    private val appUpdateSaveUserResponseUseCase: SuggestedVersionWriter,
    private val configService: AppConfigProvider,
    private val familyTypeEnum: FamilyTypeEnum,
    private val appName: String,
): ViewModel() {

    var updateLiveData: MutableLiveData<AppUpdateDto> = MutableLiveData()
        private set

    private fun postAppUpdate(versionStatusDto: VersionStatusDto) {
        // FORCE sets the flag to true and SUGGESTED sets it to false; any other state posts
        // nothing, so observers see no update.
        if (versionStatusDto.appUpdateState == AppUpdateState.FORCE) {
            updateLiveData.postValue(AppUpdateDto(configService.appConfig.storeUrl, true, versionStatusDto.suggestedVersion))
        } else if (versionStatusDto.appUpdateState == AppUpdateState.SUGGESTED) {
            updateLiveData.postValue(AppUpdateDto(configService.appConfig.storeUrl,false, versionStatusDto.suggestedVersion))
        }
    }

    private fun handleResult(result: CommonResult<VersionStatusDto>) {
        // Failures and successes without data are dropped silently; no error reaches observers.
        if (result.status == Status.SUCCESS) {
            result.data?.let { postAppUpdate(it) }
        }
    }

    open fun checkVersion(currentAppVersion: String?) {
        viewModelScope.launch {
            val result = getVersionStatusUseCase.execute(familyTypeEnum, appName, currentAppVersion)
            handleResult(result)
        }
    }

    fun saveAppUpdateUserResponse(suggestedAppVersion: String) {
        viewModelScope.launch {
            appUpdateSaveUserResponseUseCase.saveSuggestedVersion(suggestedAppVersion)
        }
    }
}
