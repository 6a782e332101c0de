package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AppConfigProvider
import app.prefs.PreferenceStore
import app.profile6.ProfileDeleteService
import app.review.AppReviewController
import app.ui3.AuthUrlBuilder
import auth.AuthService
import com.sydarix.qub.common.Status
import connection2.ConnectionNavigator
import kotlinx.coroutines.launch
import session.LogoutOperation

/**
 * Account screen state: the account links from the configuration, sign-out and deletion of the
 * active profile.
 */
open class AccountViewModel(
    private val authService: AuthService,
    private val propertiesService: PreferenceStore,
    private val disconnectUseCase: LogoutOperation,
    private val deleteProfileUseCase: ProfileDeleteService,
    private val configService: AppConfigProvider,
    webviewUtils: AuthUrlBuilder,
    connectionNavigator: ConnectionNavigator,
    private val appReviewService: AppReviewController,
) : ViewModel() {

    val isConnected: Boolean get() = !authService.isTokenExpired()

    val userName: String get() = authService.userName

    fun rateApp() = appReviewService.showAppReviewDialog()

    val privacyPolicyUrl: String get() = configService.appConfig.privacyPolicyUrl

    val contactUsUrl: String get() = configService.appConfig.contactsUrl

    open fun getAccountUrl(): String = configService.appConfig.manageAccountUrl

    /**
     * Deletes the selected profile of the signed-in user; on success the stored profile keys are
     * removed, so a profile is picked again.
     */
    open fun deleteProfile() {
        val userId = authService.getUserSession()?.uuid ?: return
        val profileId = propertiesService.getNullableString("ACCOUNT_PROFILE_ID", "")
        if (profileId.isNullOrBlank()) return
        viewModelScope.launch {
            if (deleteProfileUseCase.deleteProfile(userId, profileId).status == Status.SUCCESS) {
                propertiesService.remove("ACCOUNT_PROFILE_ID")
                propertiesService.remove("ACCOUNT_PROFILE_IMAGE_PATH")
                propertiesService.remove("ACCOUNT_PROFILE_NAME")
            }
        }
    }

    open fun disconnect() {
        disconnectUseCase.execute()
    }
}
