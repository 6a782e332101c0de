/*
 * Backs the splash screen. From construction it collects remote config updates into a LiveData
 * through SplashFlagCollector. It also exposes values from AppConfigProvider and the interstitial
 * ad state and readiness from InterstitialAdController. Remote and online configuration fetches,
 * ad loading and the image cache check run only when the screen calls for them.
 */
package splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sydarix.qub.toolbox.BaseViewModel
import com.sydarix.qub.toolbox.ad.interstitial.AdLoadResult
import app.config2.AnalyticsConfigDto
import app.config2.AppConfigProvider
import app.features.FeatureFlagApi
import app.remoteconfig2.FirebaseRemoteConfigManager
import ads.interstitial.InterstitialAdController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class SplashViewModel(
    private val configService: AppConfigProvider,
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
    private val shouldInvalidateImageCacheUseCase: FeatureFlagApi,
    private val loadInterstitialAdService: InterstitialAdController
) : BaseViewModel(), KoinComponent {

    private val remoteConfigFetchEnded = MutableLiveData<Boolean>()
    /**
     * Read once at construction, so getInterstitialAdState always returns this same flow instance.
     */
    private val interstitialAdState: StateFlow<AdLoadResult> = loadInterstitialAdService.getAdFlow()

    init {
        // Launched in viewModelScope, so collection is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Each flag from the remote config updates is written to remoteConfigFetchEnded through
            // SplashFlagCollector.
            firebaseRemoteConfigManager.observeConfigUpdates().collect(SplashFlagCollector(this@SplashViewModel))
        }
    }

    fun getRemoteConfig(): AnalyticsConfigDto = configService.themeConfig

    fun getConfigLiveData() = configService.viewModelStore

    /**
     * Returns the mutable LiveData itself, which is what lets SplashFlagCollector write to it.
     */
    fun getRemoteConfigFetchEnded() = remoteConfigFetchEnded
    fun getInterstitialAdState(): StateFlow<AdLoadResult> = interstitialAdState
    /**
     * Converts the configured interstitial timeout in milliseconds to Long.
     */
    fun getCacheExpiry() = configService.adConfig.interstitialAdTimeoutInMs.toLong()

    fun manageGlideCache() {
        // Runs on Dispatchers.IO so the flag check stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            shouldInvalidateImageCacheUseCase.isAvailable()
        }
    }

    fun isInterstitialAdReady(): Boolean {
        return loadInterstitialAdService.isReady()
    }

    fun loadInterstitialAd() {
        // Hands the controller viewModelScope, so its work is tied to this ViewModel's lifetime.
        loadInterstitialAdService.dispatchEvent(viewModelScope)
    }

    fun fetchRemoteConfig() {
        firebaseRemoteConfigManager.fetchConfig()
    }

    fun fetchOnlineConfiguration() {
        // Launched in viewModelScope, unlike fetchRemoteConfig, which calls the manager directly.
        viewModelScope.launch {
            configService.fetchConfig()
        }
    }
}
