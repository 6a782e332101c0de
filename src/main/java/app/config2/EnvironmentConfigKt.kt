/*
 * Reads and writes a full EnvironmentConfigDto in the preference store, one section at a time,
 * each through its own load/read or save/write extension. Loading starts from the stored meta and
 * returns null if no meta is stored or it belongs to a different environment, so one environment's
 * stored config is never returned for another. Otherwise every section is read and assembled into
 * one value. Saving writes every section of the given value, meta included.
 */
package app.config2

import app.prefs.PreferenceStore
import com.sydarix.qub.common.configuration.Environment
import com.sydarix.qub.common.configuration.readSocialConfigs
import com.sydarix.qub.common.configuration.writeSocialConfigs

fun PreferenceStore.loadEnvironmentConfig(environment: Environment): EnvironmentConfigDto? {
    // Without stored meta no other section is read at all.
    val meta = readConfigMeta() ?: return null
    // For example, a config saved while meta named one environment gives null when loaded for any
    // other, even if every section is present.
    if (environment != meta.environment) {
        return null
    }

    val analytics = readAnalyticsConfig()
    val app = readAppConfig()
    // orEmpty turns a missing social list into an empty list, the same value as the DTO default.
    val socials = readSocialConfigs().orEmpty()
    val connect = readConnectConfig()
    val qubApi = readQubApiConfig()
    val user = readUserConfig()
    val provider = readProviderConfig()
    val userPreferences = readUserPreferencesConfig()
    val concurrentPlayback = readConcurrentPlaybackConfig()
    val qubMobile = readQubMobileConfig()
    val qubCDS = readQubCdsConfig()
    val qubSearch = readQubSearchConfig()
    val realEstate = loadRealEstate()
    val socket = loadSocketConfig()
    val mediaPlayer = readMediaPlayerConfig()
    val logos: LogoConfigDto = readLogosConfig()
    val featureFlags = loadFeatureFlags()
    val contentStyles = loadContentStyles()
    val sourceStyles: SourceStylesConfigDto = readSourceStyles()
    val styles = readStyles()
    val ad = readAdConfig()
    val excludedMultiWatchPermissions = loadExcludedMultiWatchPermissions()
    val slug = loadSlugConfig()
    val appSchemesPackages = readAppSchemesPackagesConfig()
    val hostsToDisplayInAppWebView = loadHostsToDisplayInAppWebView()
    val appReview = readAppReviewConfig()
    val profileDetail = readProfileDetailConfig()

    // isComplete is not checked here, so a non-null result can still be incomplete.
    return EnvironmentConfigDto(
        analytics = analytics,
        app = app,
        socials = socials,
        connect = connect,
        qubApi = qubApi,
        user = user,
        provider = provider,
        userPreferences = userPreferences,
        concurrentPlayback = concurrentPlayback,
        qubMobile = qubMobile,
        qubCDS = qubCDS,
        qubSearch = qubSearch,
        realEstate = realEstate,
        socket = socket,
        mediaPlayer = mediaPlayer,
        meta = meta,
        logos = logos,
        featureFlags = featureFlags,
        contentStyles = contentStyles,
        sourceStyles = sourceStyles,
        styles = styles,
        ad = ad,
        excludedMultiWatchPermissions = excludedMultiWatchPermissions,
        slug = slug,
        appSchemesPackages = appSchemesPackages,
        hostsToDisplayInAppWebView = hostsToDisplayInAppWebView,
        appReview = appReview,
        profileDetail = profileDetail,
    )
}

/**
 * Writes all 28 sections of dto, in an order different from the load order; writing meta is what
 * loadEnvironmentConfig later compares against the requested environment.
 */
fun PreferenceStore.saveEnvironmentConfig(dto: EnvironmentConfigDto) {
    writeAnalyticsConfig(dto.analytics)

    writeAppConfig(dto.app)

    writeSocialConfigs(dto.socials)

    writeConnectConfig(dto.connect)

    writeQubApiConfig(dto.qubApi)

    writeQubMobileConfig(dto.qubMobile)

    writeQubCdsConfig(dto.qubCDS)

    writeQubSearchConfig(dto.qubSearch)

    saveRealEstate(dto.realEstate)

    saveSocketConfig(dto.socket)

    writeMediaPlayerConfig(dto.mediaPlayer)

    writeConfigMeta(dto.meta)

    writeLogosConfig(dto.logos)

    saveFeatureFlags(dto.featureFlags)

    writeStyles(dto.styles)

    saveContentStyles(dto.contentStyles)

    writeSourceStyles(dto.sourceStyles)

    writeUserConfig(dto.user)

    writeUserPreferencesConfig(dto.userPreferences)

    writeConcurrentPlaybackConfig(dto.concurrentPlayback)

    writeAdConfig(dto.ad)

    saveExcludedMultiWatchPermissions(dto.excludedMultiWatchPermissions)

    saveSlugConfig(dto.slug)

    writeAppSchemesPackagesConfig(dto.appSchemesPackages)

    saveHostsToDisplayInAppWebView(dto.hostsToDisplayInAppWebView)

    writeAppReviewConfig(dto.appReview)

    writeProfileDetailConfig(dto.profileDetail)

    writeProviderConfig(dto.provider)
}
