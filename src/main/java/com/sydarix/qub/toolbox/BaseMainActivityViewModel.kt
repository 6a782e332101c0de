/*
 * Main-screen view model that turns the flows of several injected services into LiveData the
 * activity observes, and offers config reads, review counters and auth actions. The init block
 * starts collectors in viewModelScope for broker messages, newsletter visibility, review dialogs,
 * foreground items and connectivity, and refreshes the token once at creation. Each connectivity
 * value updates permissionState and then recomputes adsEnabledState together with the mode from
 * setMode. Auth and session callbacks arrive only after registerAuthListeners adds this object,
 * and onCleared removes it again.
 */
package com.sydarix.qub.toolbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.Initializer
import app.config2.AnalyticsConfigDto
import app.config2.AppConfigProvider
import session.LogoutOperation
import app.executable.Executable
import app.messages.Message2
import app.messages.MessageBroker
import usecase.NavigationRouter
import app.prefs.PreferenceStore
import app.prefs.disconnect
import app.review.AppReviewController
import app.session.TokenRefresher
import app.ui2.NewsletterPrompt
import versioning.SuggestedVersionWriter
import versioning.VersionStatusUseCase
import app.version2.AppCheckVersionViewModel
import auth.AuthListener
import auth.AuthService
import auth.SessionListener
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import ads.interstitial.InterstitialAdController
import kotlinx.coroutines.launch
import network2.NetworkStatus
import playback2.MediaPlaybackController
import socket.SocketService

/**
 * Subclasses may override disconnect, registerAuthListeners, onDisconnected, onInitialized and
 * isLoggedIn; the inherited version check runs only when checkVersion's conditions hold.
 */
abstract class BaseMainActivityViewModel(
    private var qubAuthenticationService: AuthService,
    getVersionStatusUseCase: VersionStatusUseCase,
    appUpdateSaveUserResponseUseCase: SuggestedVersionWriter,
    private val configService: AppConfigProvider,
    private var connectivityService: NetworkStatus,
    appUtility: ToolboxPredicate,
    private val propertiesService: PreferenceStore,
    private var shouldDisconnectUseCase: Executable,
    private var disconnectUseCase: LogoutOperation,
    private val queuePlayerService: MediaPlaybackController,
    familyTypeEnum: FamilyTypeEnum,
    appName: String,
    private val userUseCase: NavigationRouter,
    private val messagingService: MessageBroker,
    val appReviewService: AppReviewController,
    private val newsletterRegisterService: NewsletterPrompt?,
    private val analyticsInteractorInjector: Initializer?,
    private val foregroundNotifier: DataSource,
    private val loadInterstitialAdService: InterstitialAdController,
    private val socketService: SocketService,
    private val refreshTokenIfNeededUseCase: TokenRefresher,
) : AppCheckVersionViewModel(
    getVersionStatusUseCase,
    appUpdateSaveUserResponseUseCase,
    configService,
    familyTypeEnum,
    appName
), AuthListener, SessionListener {
    private val _message = MutableLiveData<Message2>()
    /**
     * Public and mutable; refreshShouldDisconnect writes the use case result here.
     */
    val resultLiveData = MutableLiveData<Boolean>()
    val message: LiveData<Message2> = _message
    private val _showUpdate = MutableLiveData<Boolean>()
    private val _reviewEvent = MutableLiveData<Unit>()
    private val _cpaInterfaceState = MutableLiveData<Boolean>()
    private val _adsEnabledState = MutableLiveData<Boolean>()
    private val _networkState = MutableLiveData<Boolean>()
    val interstitialAdFlow = loadInterstitialAdService.getAdFlow()
    /**
     * Set to Unit each time onDisconnected runs, after the logout use case.
     */
    private val _refreshEvent: MutableLiveData<Unit?> = MutableLiveData()

    init {
        // Work the review controller launches in this scope ends when the view model is cleared.
        appReviewService.setCoroutineScope(viewModelScope)

        viewModelScope.launch {
            messagingService.messages.collect {
                _message.value = it
            }
        }

        viewModelScope.launch {
            // With no newsletter service the safe call yields null, nothing is collected and this
            // coroutine ends at once; values reach networkState only while newsletterSheetEnabled
            // is true, checked on each emission.
            newsletterRegisterService?.shouldShow?.collect {
                if (isUserFeatureEnabled()) {
                    _networkState.value = it
                }
            }
        }

        viewModelScope.launch {
            appReviewService.dialogFlow.collect {
                // Every dialog emission sets Unit again, and LiveData notifies observers on each
                // set even when the value is unchanged.
                reviewEvent.value = Unit
            }
        }

        viewModelScope.launch {
            // On each item, an interstitial is dispatched only when one is ready and the next
            // track is not a video; the token refresh runs every time either way.
            foregroundNotifier.items.collect {
                if (isVideoAdEligible()) {
                    loadInterstitialAdService.dispatchEvent(viewModelScope)
                }
                refreshTokenIfNeededUseCase.execute()
            }
        }

        // track network status
        viewModelScope.launch {
            connectivityService.observeConnected().collect {
                // This value must be stored before updateReviewVisibility, which reads it to
                // compute adsEnabledState.
                _cpaInterfaceState.value = it
                if (it) {
                    socketService.checkReconnect()
                }
                updateReviewVisibility()
            }
        }
        viewModelScope.launch {
            // One refresh at creation, separate from the refreshes made on foreground items.
            refreshTokenIfNeededUseCase.execute()
        }
    }

    val appConfig: AnalyticsConfigDto get() = configService.themeConfig

    val feedbackUrl: String get() = configService.feedConfig.feedbackUrl

    val configAppName: String = appName

    fun markReviewAnswered() {
        propertiesService.putBoolean("APP_REVIEW_USER_HAS_ANSWERED", true)
    }

    val userTags: List<String>
        get() = configService.appConfig.notificationTopics

    val showUpdateState: MutableLiveData<Boolean>
        get() = _showUpdate

    fun resetReviewCounters() {
        // Both review counters go back to zero.
        propertiesService.setInt("APP_REVIEW_VIEWED_COUNT", 0)
        propertiesService.putInt("APP_REVIEW_APP_OPENED_COUNT", 0)
    }

    fun onAppOpenedReview() {
        // The opened count is reset before asking the controller, and reviewEvent fires only if it
        // allows a review.
        propertiesService.setInt("APP_REVIEW_APP_OPENED_COUNT", 0)
        if (appReviewService.canShowReview()) {
            _reviewEvent.value = Unit
        }
    }

    fun shouldHandleUrl(url: String?): Boolean {
        // A logged-out user with "a/connect/b" gets true; a null url gives true only when logged
        // in.
        return isLoggedIn || url != null && url.contains("connect")
    }

    open fun disconnect() {
        disconnectUseCase.execute()
    }

    fun initAnalytics() {
        analyticsInteractorInjector?.init()
    }

    open fun registerAuthListeners() {
        qubAuthenticationService.addAuthListener(this)
        qubAuthenticationService.addSessionListener(this)
    }

    /**
     * Routed through onDisconnected so any subclass override also handles invalid sessions.
     */
    override fun onSessionInvalid() = onDisconnected()

    open fun onDisconnected() {
        disconnectUseCase.execute()
        _refreshEvent.value = Unit
    }

    override fun onSessionUpdated() {
    }

    override fun onTokenRefreshed() {
    }

    /**
     * Session reset calls the preferences disconnect extension and sets showUpdateState to true,
     * through onInitialized so overrides apply.
     */
    override fun onSessionReset() = onInitialized()

    open fun onInitialized() {
        propertiesService.disconnect()
        _showUpdate.value = true
    }

    fun onScreenNavigate() {
        // Nothing is launched while the newsletter feature is off, and a null service makes the
        // launched call do nothing.
        if (isUserFeatureEnabled()) {
            viewModelScope.launch {
                newsletterRegisterService?.maybeShow()
            }
        }
    }

    /**
     * Compared with MODE_MULTIPLE in permissionEnabled; changing it recomputes adsEnabledState at
     * once.
     */
    private var mode: Int = 0
    fun setMode(mode: Int) {
        this.mode = mode
        updateReviewVisibility()
    }


    /**
     * This undoes registerAuthListeners, so auth and session callbacks stop once the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        qubAuthenticationService.removeAuthListener(this)
        qubAuthenticationService.removeSessionListener(this)
    }

    val isAuthenticated: Boolean get() = qubAuthenticationService.isTokenExpired()

    fun updatePermissions(mobileCountryCode: String, mobileNetworkCode: String, mobileNetworkName: String) {
        // The carrier check needs isAuthenticated false and both codes non-empty; the network name
        // may be empty.
        if (!isAuthenticated && mobileCountryCode.isNotEmpty() && mobileNetworkCode.isNotEmpty()) {
            viewModelScope.launch {
                userUseCase.checkCarrier(
                    mobileCountryCode,
                    mobileNetworkCode,
                    mobileNetworkName
                )
            }
        }
    }

    fun refreshShouldDisconnect() {
        // When isEnabledByAppUtility is true, resultLiveData keeps whatever value it had.
        if (!isEnabledByAppUtility)
            resultLiveData.value = shouldDisconnectUseCase.execute()
    }

    override fun checkVersion(reason: String?) {
        // The version check runs only when the predicate is false and a session exists; otherwise
        // nothing happens.
        if (!isEnabledByAppUtility && qubAuthenticationService.hasSession())
            super.checkVersion(reason)
    }

    /**
     * Evaluated once, when this initializer runs after the init block, so later predicate results
     * are not seen.
     */
    val isEnabledByAppUtility: Boolean = appUtility.test()

    private fun isUserFeatureEnabled(): Boolean {
        return configService.appConfig.newsletterSheetEnabled
    }

    private fun isVideoAdEligible(): Boolean {
        val nextTrack = queuePlayerService.nextMediaTrack
        // A null next track also counts as not a video.
        val trackIsNotVideo = (nextTrack !is VideoDto && nextTrack !is VideoStreamDto)
        return loadInterstitialAdService.isReady() && trackIsNotVideo
    }

    val reviewEvent: MutableLiveData<Unit> get() = _reviewEvent

    private val permissionEnabled: Boolean
        get() = !mode.equals(MODE_MULTIPLE) && !(_cpaInterfaceState.value ?: true)

    private fun updateReviewVisibility() {
        // postValue lets this run off the main thread; if several posts queue up, observers see
        // only the latest.
        _adsEnabledState.postValue(permissionEnabled)
    }

    /**
     * Exposes the connectivity LiveData fed by the init collector.
     */
    val permissionState get() = _cpaInterfaceState
    val adsEnabledState get() = _adsEnabledState
    val networkState get() = _networkState

    open val isLoggedIn: Boolean get() = qubAuthenticationService.hasSession()

    val refreshEvent get() = _refreshEvent

    companion object {
        /**
         * Mode value for which adsEnabledState is always false.
         */
        private const val MODE_MULTIPLE = 2
    }
}
