/*
 * Declares the source of the app's configuration: one read-only property per configuration DTO, a
 * LiveData of ConfigState, an isReady flag and a suspending fetchConfig. Each property's declared
 * type, not its name, tells which DTO it returns; for example, imageConfig returns
 * UserPreferencesConfigDto.
 */
package app.config2

import androidx.lifecycle.LiveData
import com.sydarix.qub.common.configuration.AppConfigDto

interface AppConfigProvider {

    val imageConfig: UserPreferencesConfigDto

    val settingsConfig: SlugConfigDto

    val playbackAdConfig: ConcurrentPlaybackConfigDto

    val logoConfig: LogoConfigDto

    val stylesConfig: StylesConfigDto

    val sourceStylesConfig: SourceStylesConfigDto

    val adConfig: AdConfigDto

    val playlistConfig: MediaPlayerConfigDto

    val apiConfig: ContentStylesConfigDto

    val feedConfig: AppReviewConfigDto

    val castConfig: AppSchemesPackagesConfigDto

    val searchConfig: ConnectConfigDto

    val homeConfig: ProviderConfigDto

    val downloadConfig: UserConfigDto

    val playerConfig: FeatureFlagsConfigDto

    val contentConfig: SocketConfigDto

    val trackingConfig: ExcludedMultiWatchPermissionsConfigDto

    val playbackConfig: ProfileDetailConfigDto

    val menuConfig: QubCdsConfigDto

    val accountConfig: RealEstateConfigDto

    val liveConfig: HostsToDisplayInAppWebViewConfigDto

    val promoConfig: QubMobileConfigDto

    val streamConfig: QubApiConfigDto

    val navigationConfig: QubSearchConfigDto

    val appConfig: AppConfigDto

    val themeConfig: AnalyticsConfigDto

    /**
     * Observers receive ConfigState changes through this LiveData; despite its name, it is not a
     * ViewModelStore.
     */
    val viewModelStore: LiveData<com.sydarix.qub.common.configuration.ConfigState>

    val isReady: Boolean

    /**
     * Because this is a suspend function, it can only be called from a coroutine or from another
     * suspend function.
     */
    suspend fun fetchConfig()
}
