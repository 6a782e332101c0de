/*
 * Holds the environment configuration as one immutable data class, with one nullable section per
 * area such as analytics, API endpoints, playback, sockets and ads. Every property defaults to
 * null, so an instance can be built with any subset of sections, and readers must handle each
 * missing section. Feature flags and the style tables are two-level maps keyed by strings.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

/**
 * Keeps this class and its members from being removed or renamed when the code is shrunk, so code
 * that reaches them by name still finds them.
 */
@Keep
data class EnvironmentConfig(
    val analytics: AnalyticsConfig? = null,
    val app: AppConfig? = null,
    val socials: List<SocialConfig>? = null,
    val connect: ConnectConfig? = null,
    val qubApi: QubApiConfig? = null,
    val qubMobile: QubMobileConfig? = null,
    val qubCDS: QubCdsConfig? = null,
    val qubSearch: QubSearchConfig? = null,
    val realEstate: RealEstateConfig? = null,
    val user: UserConfig? = null,
    val userPreferences: UserPreferencesConfig? = null,
    val provider: ProviderConfig? = null,
    val concurrentPlayback: ConcurrentPlaybackConfig? = null,
    val socket: SocketConfig? = null,
    val mediaPlayer: MediaPlayerConfig? = null,
    val logos: LogosConfig? = null,
    val featureFlags: Map<String, Map<String, Boolean>>? = null,
    val styles: Map<String, Map<String, String>>? = null,
    val contentStyles: Map<String, Map<String, String>>? = null,
    val sourceStyles: Map<String, Map<String, String>>? = null,
    val ad: AdConfig? = null,
    val excludedMultiWatchPermissions: ExcludedMultiWatchPermissionsConfig? = null,
    val slug: SlugConfig? = null,
    val appSchemesPackages: AppSchemesPackagesConfig? = null,
    val hostsToDisplayInAppWebView: HostsToDisplayInAppWebViewConfig? = null,
    val appReview: AppReviewConfig? = null,
    val profileDetail: ProfileDetailConfig? = null,
)
