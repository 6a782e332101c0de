/*
 * Main-screen view model that hands most dependencies to BaseMainActivityViewModel and keeps a few
 * for its own work. A ProfileListener registered with qubSocketService copies the current
 * profile's name and image path into preferences, and it raises accountDeletedEvent when that
 * profile is removed. A coroutine in viewModelScope clears offline videos whenever the loggedIn
 * flow emits true. Lifecycle overrides run downloadRightsManager calls around the base behaviour,
 * and the stored image path is exposed as a flow joined with a base URL from config.
 */
package mainactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.analytics2.InteractorGroup
import app.config2.AppConfigProvider
import app.executable.Executable
import app.license.DownloadStore
import app.messages.MessageBroker
import app.prefs.PreferenceStore
import app.review.AppReviewController
import app.session.TokenRefresher
import app.ui2.NewsletterPrompt
import app.ui3.joinImagePath

import ads.interstitial.InterstitialAdController

import auth.AuthService
import auth.BaseAuthService
import auth.state.AuthStateSource

import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.BaseMainActivityViewModel
import com.sydarix.qub.toolbox.DataSource
import com.sydarix.qub.toolbox.ToolboxPredicate

import downloads.SessionListener

import annotations.Keep2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import network2.NetworkStatus

import kotlinx.coroutines.ExperimentalCoroutinesApi

import listeners.ProfileListener

import playback2.MediaPlaybackController

import credentials.CredentialsValidator
import socket.SocketService

import versioning.SuggestedVersionWriter
import app.version3.GetVersionStatusUseCase
import usecase.NavigationRouter

import session.LogoutOperation

/**
 * Main activity view model.
 */
@Keep2
@ExperimentalCoroutinesApi
internal class MainActivityViewModel(
    qubAuthenticationService: AuthService,
    getVersionStatusUseCase: GetVersionStatusUseCase,
    appUpdateSaveUserResponseUseCase: SuggestedVersionWriter,
    configService: AppConfigProvider,
    connectivityService: NetworkStatus,
    appUtility: ToolboxPredicate,
    propertiesService: PreferenceStore,
    downloadRightsManager: SessionListener,
    shouldDisconnectUseCase: Executable,
    disconnectUseCase: LogoutOperation,
    queuePlayerService: MediaPlaybackController,
    familyTypeEnum: FamilyTypeEnum,
    appName: String,
    userUseCase: NavigationRouter,
    messagingService: MessageBroker,
    newsletterRegisterService: NewsletterPrompt,
    analyticsInteractorInjector: InteractorGroup,
    appReviewService: AppReviewController,
    qubSocketService: CredentialsValidator,
    foregroundNotifier: DataSource,
    userPermissionNotifier: AuthStateSource,
    loadInterstitialAdService: InterstitialAdController,
    socketService: SocketService,
    offlineVideoManager: DownloadStore,
    refreshTokenIfNeededUseCase: TokenRefresher,
): BaseMainActivityViewModel(
    qubAuthenticationService,
    getVersionStatusUseCase,
    appUpdateSaveUserResponseUseCase,
    configService,
    connectivityService,
    appUtility,
    propertiesService,
    shouldDisconnectUseCase,
    disconnectUseCase,
    queuePlayerService,
    familyTypeEnum,
    appName,
    userUseCase,
    messagingService,
    appReviewService,
    newsletterRegisterService,
    analyticsInteractorInjector,
    foregroundNotifier,
    loadInterstitialAdService,
    socketService,
    refreshTokenIfNeededUseCase
) {

    // Kept only so isUserLoggedIn can check it against BaseAuthService.
    private val authService: AuthService
    private val configService: AppConfigProvider
    private val connectivityService: NetworkStatus
    private val propertiesService: PreferenceStore
    // Not passed to the base constructor, so only the three overrides below use it.
    private val downloadRightsManager: SessionListener
    // Events for any profile other than the one stored under ACCOUNT_PROFILE_ID are ignored.
    private val profileListener: ProfileListener = object : ProfileListener {
        override fun onProfileUpdated(id: String, name: String, imagePath: String) {
            if (id == getProfileId()) {
                propertiesService.putString("ACCOUNT_PROFILE_NAME", name)
                propertiesService.putString("ACCOUNT_PROFILE_IMAGE_PATH", imagePath)
            }
        }

        override fun onProfileRemoved(id: String) {
            // The stored last-deleted id suppresses the event. If the current profile is "a" and
            // the last deleted id is "a", nothing fires. If the last deleted id is "b", removing
            // "a" posts Unit.
            val lastDeletedId: String = propertiesService.getNullableString(
                "ACCOUNT_PROFILE_LAST_DELETED_ID",
                ""
            ).orEmpty()
            if (id == getProfileId() && id != lastDeletedId) {
                accountDeletedEvent.value = Unit
            }
        }
    }

    init {
        this.authService = qubAuthenticationService
        this.configService = configService
        this.connectivityService = connectivityService
        this.propertiesService = propertiesService
        this.downloadRightsManager = downloadRightsManager

        // Keeps the stored profile in sync with profile updates and deletions
        qubSocketService.addProfileListener(profileListener)

        // Clears offline videos whenever the notifier emits true
        viewModelScope.launch {
            // collect suspends until viewModelScope is cancelled. A false value is ignored, and
            // every true value, including repeats, clears offline videos again.
            userPermissionNotifier.loggedIn().collect {
                if (it) {
                    offlineVideoManager.clearAll()
                }
            }
        }
    }

    // Session info is saved before the base disconnect logic runs.
    override fun onDisconnected() {
        downloadRightsManager.saveSessionInfo()
        super.onDisconnected()
    }

    // Here the base listeners are registered first and downloads are cleared afterwards, which is
    // the opposite order to the other two overrides.
    override fun registerAuthListeners() {
        super.registerAuthListeners()
        downloadRightsManager.clearDownloadsIfNeeded()
    }

    override fun onInitialized() {
        downloadRightsManager.saveSessionInfo()
        super.onInitialized()
    }

    // Each assignment of Unit notifies observers. The backing field stays private, so only the
    // profile listener can post.
    private val accountDeletedEvent = MutableLiveData<Unit>()
    // Read-only view for the activity to observe account deletion.
    val accountDeletedLiveData: LiveData<Unit> = accountDeletedEvent

    /**
     * Returns whether a user session with a non-blank uuid exists and the device is connected.
     */
    fun isUserLoggedIn(): Boolean {
        // Any other AuthService implementation always yields false.
        return if (authService is BaseAuthService) {
            authService.getUserSession()?.let {
                it.uuid?.takeIf { uuid -> uuid.isNotBlank() }?.let {
                    // This return exits isUserLoggedIn itself, so the connectivity value becomes
                    // the result. A null session, or a null or blank uuid such as "  ", falls
                    // through to the false fallbacks instead.
                    return connectivityService.observeConnected().value
                } ?: false
            } ?: false
        } else {
            false
        }
    }

    // Falls back to the default when the key is missing, and orEmpty turns a null result into an
    // empty string.
    private fun getProfileId(): String {
        return propertiesService.getNullableString("ACCOUNT_PROFILE_ID", "").orEmpty()
    }

    // Every emission of the stored image path is mapped: null becomes an empty string before
    // joining.
    private val mappedImagePathFlow = propertiesService.observeString("ACCOUNT_PROFILE_IMAGE_PATH", "")
        .map {
            // getAppVersion is called inside the lambda, so the base URL is re-read on every
            // emission rather than captured once.
            joinImagePath(getAppVersion(), it ?: "")
        }
    val imagePathFlow: Flow<String> = mappedImagePathFlow

    // Returns the logo config base URL, which the image path flow passes as the first argument to
    // joinImagePath.
    private fun getAppVersion(): String {
        return configService.logoConfig.baseUrl
    }
}
