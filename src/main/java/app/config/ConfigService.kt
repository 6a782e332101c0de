/*
 * Holds the app's remote configuration for the current environment and serves its sections through
 * AppConfigProvider properties. fetchConfig sends the server the stored version and increment and
 * applies a non-empty body. Otherwise it falls back to the cached environment config, which in
 * turn triggers a fresh initial download when the cache is missing or incomplete. Every section
 * getter first calls initConfigIfNeeded, which blocks the caller with runBlocking to run that same
 * cache-then-network load whenever the in-memory config is not complete. Progress is published
 * through configState as DOWNLOADING, DOWNLOADED, CACHED or ERROR.
 */
package app.config

import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config2.AdConfigDto
import app.config2.AnalyticsConfigDto
import app.config2.AppConfigProvider
import app.config2.AppReviewConfigDto
import app.config2.AppSchemesPackagesConfigDto
import app.config2.ConcurrentPlaybackConfigDto
import app.config2.ConfigMetaDto
import app.config2.ConnectConfigDto
import app.config2.ContentStylesConfigDto
import app.config2.EnvironmentConfigDto
import app.config2.EnvironmentProvider
import app.config2.ExcludedMultiWatchPermissionsConfigDto
import app.config2.FeatureFlagsConfigDto
import app.config2.HostsToDisplayInAppWebViewConfigDto
import app.config2.LogoConfigDto
import app.config2.MediaPlayerConfigDto
import app.config2.ProfileDetailConfigDto
import app.config2.ProviderConfigDto
import app.config2.QubApiConfigDto
import app.config2.QubCdsConfigDto
import app.config2.QubMobileConfigDto
import app.config2.QubSearchConfigDto
import app.config2.RealEstateConfigDto
import app.config2.SlugConfigDto
import app.config2.SocketConfigDto
import app.config2.SourceStylesConfigDto
import app.config2.StylesConfigDto
import app.config2.UserConfigDto
import app.config2.UserPreferencesConfigDto
import app.config2.loadEnvironmentConfig
import app.config2.readConfigMeta
import app.config2.saveEnvironmentConfig
import app.crashlytics2.CrashlyticsLogger
import app.logging.Logger2
import app.prefs.PreferenceStore
import com.sydarix.qub.common.configuration.AppConfigDto
import com.sydarix.qub.common.configuration.ConfigAppName
import com.sydarix.qub.common.configuration.ConfigPlatformName
import com.sydarix.qub.common.configuration.ConfigState
import com.sydarix.qub.common.configuration.Environment
import com.sydarix.qub.toolbox.config.OnlineConfiguration
import kotlinx.coroutines.runBlocking
import network2.ConnectivityChecker
import retrofit2.Response

class ConfigService(
    private val configApiService: ConfigApiService,
    private val propertiesService: PreferenceStore,
    private val environmentResolver: EnvironmentProvider,
    private val appName: ConfigAppName,
    private val platformName: ConfigPlatformName = ConfigPlatformName.ANDROIDAPP,
    appVersion: String,
    private val connectionUtils: ConnectivityChecker,
    private val connectivityManager: ConnectivityManager,
    private val loggerService: Logger2,
    private val crashlyticsWrapper: CrashlyticsLogger
) : AppConfigProvider {

    companion object {}
    private val configVersion: String = Regex("(\\d+\\.\\d+\\.\\d+)").find(appVersion)?.groupValues?.getOrNull(1) ?: "1.0.0" // e.g. "1.0.0"
    /**
     * Placeholder until a cached or downloaded config replaces it; initConfigIfNeeded checks its
     * isComplete to decide whether a load is needed.
     */
    private var config: EnvironmentConfigDto = EnvironmentConfigDto(meta = ConfigMetaDto(environment = Environment.PROD, version = "1.0.0", increment = 0))


    /**
     * Starts as EMPTY and changes only through setValue, which LiveData allows only on the main
     * thread, so the suspend loaders must run there.
     */
    private val configState: MutableLiveData<ConfigState> = MutableLiveData(ConfigState.EMPTY)

    /**
     * Uses the cache for the current environment only when it exists and is complete; otherwise it
     * forces a download that ignores the stored meta. A missing response, including no active
     * network or a failed call, or a missing body, ends in ERROR.
     */
    private suspend fun fetchCachedConfig() {
        val cachedConfig = propertiesService.loadEnvironmentConfig(getEnvironment())
        if (cachedConfig !=null && cachedConfig.isComplete) {
            crashlyticsWrapper.log("Config cache is valid")
            config = cachedConfig
            configState.setValue(ConfigState.CACHED)
            return
        }
        crashlyticsWrapper.log("Config cache is invalid")
        val fetchConfigResponse = getConfigApiServiceResponse(true)
        val configuration = fetchConfigResponse?.body()
        if (fetchConfigResponse !=null && configuration !=null) {
            applyOnlineConfiguration(configuration)
        } else {
            crashlyticsWrapper.log("Error fetching config")
            configState.setValue(ConfigState.ERROR)
            loggerService.warn("The configuration should not be null")
        }

    }

    /**
     * Returns null without touching the state when there is no active network, and null after
     * logging when the call throws.
     */
    private suspend fun getConfigApiServiceResponse(forceInitial: Boolean = false): Response<OnlineConfiguration>? {
        if (!connectionUtils.hasActiveNetwork(connectivityManager)) {
            return null
        }
        // Stored meta is skipped on a forced initial fetch or after an ERROR, so the request then
        // carries configVersion and increment -1 instead of the last saved version and increment;
        // the same default is used when nothing is stored.
        val metaData = if (forceInitial==true || configState.value == ConfigState.ERROR) null else propertiesService.readConfigMeta()
        val configMeta = metaData ?: createDefaultConfig()
        configState.setValue(ConfigState.DOWNLOADING)
        return try {
            configApiService.fetchConfiguration(appName.name, platformName.name, configVersion, configMeta.version, configMeta.increment)
        } catch (e: Exception) {
            loggerService.logThrowable(e)
            null
        }
    }

    private fun getEnvironment() = environmentResolver.getEnvironment()


    /**
     * Meta falls back to configVersion when the server sends no config version and to increment -1
     * when it sends no increment. Throws when configurationValues is missing or has no entry for
     * the environment; applyOnlineConfiguration catches that.
     */
    private fun buildConfig(environment: Environment, onlineConfiguration: OnlineConfiguration): EnvironmentConfigDto {
        val version = onlineConfiguration.configAppVersion ?: configVersion
        val increment = onlineConfiguration.increment ?: -1
        val configMeta = ConfigMetaDto(environment = environment, version = version, increment = increment)
        val envConfig = onlineConfiguration.configurationValues?.getEnvironmentConfig(environment) ?: throw Exception("$environment environment not found")
        return envConfig.toEnvironmentDto(configMeta)
    }

    private fun createDefaultConfig(): ConfigMetaDto {
        val environment = getEnvironment()
        return ConfigMetaDto(environment, configVersion, -1)
    }

    /**
     * Returns at once when config is complete. Otherwise it blocks the calling thread until
     * fetchCachedConfig finishes, which may include a network request, so the first getter call
     * can be slow.
     */
    private fun initConfigIfNeeded() {
        crashlyticsWrapper.log("Trying to init config")
        if (config.isComplete) {
            return
        }
        crashlyticsWrapper.log("Config not initialized")
        runBlocking {
            crashlyticsWrapper.log("Getting config in a runBlocking")
            fetchCachedConfig()
        }
    }

    /**
     * On a build failure the exception is logged, and config keeps its previous value with
     * configState unchanged. A complete result is persisted with saveEnvironmentConfig so later
     * cache loads find it, then marked DOWNLOADED; an incomplete one stays in memory but is marked
     * ERROR.
     */
    private fun applyOnlineConfiguration(configuration: OnlineConfiguration) {
        try {
            config = buildConfig(getEnvironment(), configuration)
        } catch (e: Exception) {
            loggerService.logThrowable(e)
            return
        }
        if (config.isComplete) {
            propertiesService.saveEnvironmentConfig(config)
            configState.setValue(ConfigState.DOWNLOADED)
            return
        }
        configState.setValue(ConfigState.ERROR)
        loggerService.warn("The configuration should be valid")
    }

    /**
     * Treats a null response, HTTP 204, or any response without a body, such as one with an
     * unsuccessful status, as empty.
     */
    private fun isResponseEmpty(response: Response<OnlineConfiguration>?) = response?.code() == 204 || response?.body() == null

    /**
     * Like every section getter below, loads the config on first use through initConfigIfNeeded
     * and then returns one section of it.
     */
    override val stylesConfig: StylesConfigDto get() {
        initConfigIfNeeded()
        return config.styles
    }

    override val searchConfig: ConnectConfigDto get() {
        initConfigIfNeeded()
        return config.connect
    }

    /**
     * An empty response falls back to fetchCachedConfig, which may issue a second, forced request
     * when the cache is not usable.
     */
    override suspend fun fetchConfig() {
        val response = getConfigApiServiceResponse()
        if (isResponseEmpty(response)) {
            fetchCachedConfig()
            return
        }
        response?.body()?.let { applyOnlineConfiguration(it) }
    }

    override val apiConfig: ContentStylesConfigDto get() {
        initConfigIfNeeded()
        return config.contentStyles
    }

    /**
     * True only after a download or a valid cache load; reads the state without triggering
     * initConfigIfNeeded.
     */
    override val isReady: Boolean
        get() = viewModelStore.value == ConfigState.DOWNLOADED || viewModelStore.value == ConfigState.CACHED

    override val playbackConfig: ProfileDetailConfigDto get() {
        initConfigIfNeeded()
        return config.profileDetail
    }

    override val adConfig: AdConfigDto get() {
        initConfigIfNeeded()
        return config.ad
    }

    override val homeConfig: ProviderConfigDto get() {
        initConfigIfNeeded()
        return config.provider
    }

    override val menuConfig: QubCdsConfigDto get() {
        initConfigIfNeeded()
        return config.qubCDS
    }

    override val sourceStylesConfig: SourceStylesConfigDto get() {
        initConfigIfNeeded()
        return config.sourceStyles
    }

    override val themeConfig: AnalyticsConfigDto get() {
        initConfigIfNeeded()
        return config.analytics
    }

    override val promoConfig: QubMobileConfigDto get() {
        initConfigIfNeeded()
        return config.qubMobile
    }

    override val trackingConfig: ExcludedMultiWatchPermissionsConfigDto get() {
        initConfigIfNeeded()
        return config.excludedMultiWatchPermissions
    }

    override val playerConfig: FeatureFlagsConfigDto get() {
        initConfigIfNeeded()
        return config.featureFlags
    }

    override val navigationConfig: QubSearchConfigDto get() {
        initConfigIfNeeded()
        return config.qubSearch
    }

    override val liveConfig: HostsToDisplayInAppWebViewConfigDto get() {
        initConfigIfNeeded()
        return config.hostsToDisplayInAppWebView
    }

    override val logoConfig: LogoConfigDto get() {
        initConfigIfNeeded()
        return config.logos
    }

    override val appConfig: AppConfigDto get() {
        initConfigIfNeeded()
        return config.app
    }

    override val settingsConfig: SlugConfigDto get() {
        initConfigIfNeeded()
        return config.slug
    }

    override val accountConfig: RealEstateConfigDto get() {
        initConfigIfNeeded()
        return config.realEstate
    }

    override val contentConfig: SocketConfigDto get() {
        initConfigIfNeeded()
        return config.socket
    }

    override val feedConfig: AppReviewConfigDto get() {
        initConfigIfNeeded()
        return config.appReview
    }

    override val imageConfig: UserPreferencesConfigDto get() {
        initConfigIfNeeded()
        return config.userPreferences
    }

    /**
     * Exposes configState as read-only LiveData, so only this class changes the state.
     */
    override val viewModelStore: LiveData<ConfigState> get() {
        return configState
    }

    /**
     * Also logs through crashlyticsWrapper before loading, which the other getters do not do.
     */
    override val playlistConfig: MediaPlayerConfigDto get() {
        crashlyticsWrapper.log("Getting media player config")
        initConfigIfNeeded()
        return config.mediaPlayer
    }

    override val streamConfig: QubApiConfigDto get() {
        initConfigIfNeeded()
        return config.qubApi
    }

    override val playbackAdConfig: ConcurrentPlaybackConfigDto get() {
        initConfigIfNeeded()
        return config.concurrentPlayback
    }


    override val downloadConfig: UserConfigDto get() {
        initConfigIfNeeded()
        return config.user
    }

    override val castConfig: AppSchemesPackagesConfigDto get() {
        initConfigIfNeeded()
        return config.appSchemesPackages
    }
}
