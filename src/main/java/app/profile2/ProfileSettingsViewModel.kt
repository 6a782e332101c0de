/*
 * Extends the shared account view model with profile-settings data: links read from the app config
 * when the object is built, a provider account link fetched asynchronously, offline-download
 * controls, and delete and disconnect that are aware of playback. The URL fields are fixed at
 * construction, so later config changes are not seen. The init coroutine needs a user session, and
 * its result reaches the UI only through getUserData.
 */
package app.profile2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import annotations.Keep2
import app.config2.AppConfigProvider
import app.license.DownloadStore
import app.prefs.PreferenceStore
import app.review.AppReviewController
import app.ui3.AuthUrlBuilder
import app.profile6.ProfileDeleteService
import media.provider.FetchProviderAccountUrlUseCase
import auth.AuthService
import com.sydarix.qub.common.Status
import connection2.ConnectionNavigator
import kotlinx.coroutines.launch
import playback2.MediaPlaybackController
import session.LogoutOperation

@Keep2
class ProfileSettingsViewModel(
    private val offlineVideoManager: DownloadStore,
    private val queuePlayerService: MediaPlaybackController,
    private val configService: AppConfigProvider,
    private val qubAuthenticationService: AuthService,
    propertiesService: PreferenceStore,
    disconnectUseCase: LogoutOperation,
    deleteProfileUseCase: ProfileDeleteService,
    webviewUtils: AuthUrlBuilder,
    connectDisconnectRedirectionService: ConnectionNavigator,
    appReviewService: AppReviewController,
    fetchProviderAccountUrlUseCase: FetchProviderAccountUrlUseCase,
) : AccountViewModel(
    qubAuthenticationService,
    propertiesService,
    disconnectUseCase,
    deleteProfileUseCase,
    configService,
    webviewUtils,
    connectDisconnectRedirectionService,
    appReviewService
) {

    private val serviceUrl = configService.appConfig.termsOfUseUrl

    private val supportUrl2 = configService.appConfig.helpCenterUrl

    /**
     * Holds no value until the fetch in init succeeds; with no session or a non-success status it
     * is never set, so observers of getUserData receive nothing.
     */
    private val userLiveData = MutableLiveData<String>()
    private val userData: LiveData<String> = userLiveData

    private var webUrl =
        configService.appConfig.storeUrl
    /**
     * Appends a fixed app-version query parameter to the manage-account URL; getAccountUrl
     * overrides the base class to return this string.
     */
    private val versionedUrl =
        "${configService.appConfig.manageAccountUrl}?qubappversion=2.2.0(2522)"

    override fun getAccountUrl(): String = versionedUrl

    // Loads the provider account data for the signed-in user
    init {
        viewModelScope.launch {
            // Without a session uuid the coroutine returns early and makes no request.
            val userId = qubAuthenticationService.getUserSession()?.uuid ?: return@launch
            val result = fetchProviderAccountUrlUseCase.fetchAccountUrl(
                userId,
                configService.appConfig.providerId
            )
            if (result.status == Status.SUCCESS) {
                userLiveData.value = result.data
            }
        }
    }

    fun getUserData(): LiveData<String> {
        return userData
    }

    fun getServiceUrl(): String {
        return serviceUrl
    }

    fun getSupportUrl(): String {
        return supportUrl2
    }

    fun getWebUrl(): String {
        return webUrl
    }

    fun clearOfflineVideos() {
        offlineVideoManager.clearAll()
    }

    /**
     * True only when the download store reports downloading and the session is valid; because of
     * short-circuiting, the session check runs only if isDownloading returns true.
     */
    fun canPlayOffline(): Boolean {
        return offlineVideoManager.isDownloading() && qubAuthenticationService.isSessionValid()
    }

    override fun deleteProfile() {
        // The current media track is stopped before the base class deletes the profile, so
        // playback halts first; disconnect follows the same order.
        queuePlayerService.stopMediaTrack()
        super.deleteProfile()
    }

    override fun disconnect() {
        queuePlayerService.stopMediaTrack()
        super.disconnect()
    }
}
