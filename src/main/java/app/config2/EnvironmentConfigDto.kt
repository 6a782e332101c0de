/*
 * Holds the whole environment configuration as one immutable value, one field per configuration
 * section. Every section except meta has a default, so a config can be built from only some
 * sections; meta has no default and must always be given. isComplete reports whether the sections
 * that need endpoints or required fields are filled in.
 */
package app.config2

import com.sydarix.qub.common.configuration.AppConfigDto

data class EnvironmentConfigDto(
    val analytics: AnalyticsConfigDto = AnalyticsConfigDto(),
    val app: AppConfigDto = AppConfigDto(),
    val socials: List<SocialConfigDto> = emptyList(),
    val connect: ConnectConfigDto = ConnectConfigDto(),
    val qubApi: QubApiConfigDto = QubApiConfigDto(),
    val user: UserConfigDto = UserConfigDto(),
    val provider: ProviderConfigDto = ProviderConfigDto(),
    val userPreferences: UserPreferencesConfigDto = UserPreferencesConfigDto(),
    val concurrentPlayback: ConcurrentPlaybackConfigDto = ConcurrentPlaybackConfigDto(),
    val qubMobile: QubMobileConfigDto = QubMobileConfigDto(),
    val qubCDS: QubCdsConfigDto = QubCdsConfigDto(),
    val qubSearch: QubSearchConfigDto = QubSearchConfigDto(),
    val realEstate: RealEstateConfigDto = RealEstateConfigDto(),
    val socket: SocketConfigDto = SocketConfigDto(),
    val mediaPlayer: MediaPlayerConfigDto = MediaPlayerConfigDto(),
    val meta: ConfigMetaDto,
    val logos: LogoConfigDto = LogoConfigDto(),
    val featureFlags: FeatureFlagsConfigDto = FeatureFlagsConfigDto(),
    val contentStyles: ContentStylesConfigDto = ContentStylesConfigDto(),
    val sourceStyles: SourceStylesConfigDto = SourceStylesConfigDto(),
    val styles: StylesConfigDto = StylesConfigDto(),
    val ad: AdConfigDto = AdConfigDto(),
    val excludedMultiWatchPermissions: ExcludedMultiWatchPermissionsConfigDto = ExcludedMultiWatchPermissionsConfigDto(),
    val slug: SlugConfigDto = SlugConfigDto(),
    val appSchemesPackages: AppSchemesPackagesConfigDto = AppSchemesPackagesConfigDto(),
    val hostsToDisplayInAppWebView: HostsToDisplayInAppWebViewConfigDto = HostsToDisplayInAppWebViewConfigDto(),
    val appReview: AppReviewConfigDto = AppReviewConfigDto(),
    val profileDetail: ProfileDetailConfigDto = ProfileDetailConfigDto(),
) {
    // Checks only 15 of the 28 sections: socials, qubSearch, meta, featureFlags, contentStyles,
    // sourceStyles, styles, ad, excludedMultiWatchPermissions, appSchemesPackages,
    // hostsToDisplayInAppWebView, appReview and profileDetail never affect the result. The chain
    // stops at the first false, and a default-built instance is incomplete because
    // RealEstateConfigDto() has an empty url, so realEstate.hasUrl() is false; a url of spaces
    // only fails the same way.
    val isComplete: Boolean
        get() = analytics.isComplete &&
            app.hasRequiredFieldsSet() &&
            connect.isComplete() &&
            qubApi.isComplete &&
            user.hasUrl &&
            userPreferences.hasUrl() &&
            concurrentPlayback.hasUrl &&
            qubMobile.isComplete &&
            qubCDS.isComplete &&
            realEstate.hasUrl() &&
            socket.isConfigured &&
            mediaPlayer.isComplete &&
            logos.hasBaseUrl() &&
            slug.hasUrl && provider.hasUrl
}
