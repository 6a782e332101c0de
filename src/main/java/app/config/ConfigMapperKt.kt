/*
 * Turns the nullable configuration sections of the toolbox library's EnvironmentConfig into the
 * DTOs of app.config2 and AppConfigDto, so that later code reads non-null values. toEnvironmentDto
 * is the entry point. For each section that is present it calls the matching mapper below, for
 * each absent section it uses that DTO's no-argument constructor, and it attaches the
 * ConfigMetaDto it is given. The field mappers replace a null with "", false, 0, an empty
 * collection or a fixed number, while the four map-based sections are wrapped as they are. The
 * functions keep no state of their own and can be called in any order.
 */
package app.config

import com.sydarix.qub.common.configuration.AppConfigDto
import com.sydarix.qub.toolbox.config.AdConfig
import com.sydarix.qub.toolbox.config.AnalyticsConfig
import com.sydarix.qub.toolbox.config.AppConfig
import com.sydarix.qub.toolbox.config.AppReviewConfig
import com.sydarix.qub.toolbox.config.AppSchemesPackagesConfig
import com.sydarix.qub.toolbox.config.ConcurrentPlaybackConfig
import com.sydarix.qub.toolbox.config.ConnectConfig
import com.sydarix.qub.toolbox.config.EnvironmentConfig
import com.sydarix.qub.toolbox.config.ExcludedMultiWatchPermissionsConfig
import com.sydarix.qub.toolbox.config.HostsToDisplayInAppWebViewConfig
import com.sydarix.qub.toolbox.config.LogosConfig
import com.sydarix.qub.toolbox.config.MediaPlayerConfig
import com.sydarix.qub.toolbox.config.ProfileDetailConfig
import com.sydarix.qub.toolbox.config.ProviderConfig
import com.sydarix.qub.toolbox.config.QubApiConfig
import com.sydarix.qub.toolbox.config.QubCdsConfig
import com.sydarix.qub.toolbox.config.QubMobileConfig
import com.sydarix.qub.toolbox.config.QubSearchConfig
import com.sydarix.qub.toolbox.config.RealEstateConfig
import com.sydarix.qub.toolbox.config.SlugConfig
import com.sydarix.qub.toolbox.config.SocialConfig
import com.sydarix.qub.toolbox.config.SocketConfig
import com.sydarix.qub.toolbox.config.UserConfig
import com.sydarix.qub.toolbox.config.UserPreferencesConfig

import app.config2.AdConfigDto
import app.config2.AnalyticsConfigDto
import app.config2.AppReviewConfigDto
import app.config2.AppSchemesPackagesConfigDto
import app.config2.ConcurrentPlaybackConfigDto
import app.config2.ConfigMetaDto
import app.config2.ConnectConfigDto
import app.config2.ContentStylesConfigDto
import app.config2.EnvironmentConfigDto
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
import app.config2.SocialConfigDto
import app.config2.SocketConfigDto
import app.config2.SourceStylesConfigDto
import app.config2.StylesConfigDto
import app.config2.UserConfigDto
import app.config2.UserPreferencesConfigDto

/**
 * Wraps the receiver map in StylesConfigDto with no null handling, since the receiver type is
 * non-null. toEnvironmentDto reaches this only through a safe call, so a null styles section never
 * arrives here.
 */
fun Map<String, Map<String, String>>.toStylesDto(): app.config2.StylesConfigDto {
    return StylesConfigDto(stylesMap = this)
}

/**
 * A null url becomes "", so to callers an unset user endpoint looks the same as an empty one.
 */
fun UserConfig.toUserDto(): UserConfigDto {
    return UserConfigDto(
        url = this.url ?: ""
    )
}

/**
 * Uses the same null-to-"" rule as toUserDto, here for the user preferences url.
 */
fun UserPreferencesConfig.toUserPreferencesDto(): UserPreferencesConfigDto {
    return UserPreferencesConfigDto(
        url = this.url ?: ""
    )
}

/**
 * A missing interstitialAdMinutesRate becomes Int.MAX_VALUE rather than 0, so any Int arithmetic
 * on the default overflows, for example multiplying it by 60_000 to get milliseconds. Missing
 * display time and timeout values become 0 instead of a fallback duration.
 */
fun AdConfig.toAdDto(): AdConfigDto {
    // A null unitNames becomes a new empty HashMap on each call, so lookups on the result return
    // null for every key instead of failing on a null map.
    return AdConfigDto(
        unitNames = this.unitNames ?: HashMap(),
        videoAdBaseUrl = this.videoAdBaseUrl ?: "",
        radioBaseUrlParam = this.radioBaseUrlParam ?: "",
        interstitialAdEnabled = this.interstitialAdEnabled ?: false,
        interstitialAdOverriddenByCode = this.interstitialAdOverriddenByCode ?: false,
        interstitialAdUnitId = this.interstitialAdUnitId ?: "",
        interstitialAdFormatId = this.interstitialAdFormatId ?: "",
        interstitialAdMinutesRate = this.interstitialAdMinutesRate ?: Int.MAX_VALUE,
        interstitialAdDisplayTimeInMs = this.interstitialAdDisplayTimeInMs ?: 0,
        interstitialAdTimeoutInMs = this.interstitialAdTimeoutInMs ?: 0
    )
}
/**
 * Every absent value becomes "", so callers must test for an empty string rather than null.
 */
fun AnalyticsConfig.toAnalyticsDto(): AnalyticsConfigDto {
    return AnalyticsConfigDto(
        newRelicToken = this.newRelicToken ?: "",
        url = this.url ?: "",
        comscorePublisherId = this.comscorePublisherId ?: "",
        comscoreClientName = this.comscoreClientName ?: "",
        segmentConnectionPath = this.segmentConnectionPath ?: "",
        facebookAppId = this.facebookAppId ?: "",
        brightcoveAccountId = this.brightcoveAccountId ?: "",
        brightcoveDomainName = this.brightcoveDomainName ?: "",
        optableApiKey = this.optableApiKey ?: "",
        optableApp = this.optableApp ?: "",
        optableHost = this.optableHost ?: "",
        optableTenant = this.optableTenant ?: "",
        dmpUserName = this.dmpUserName ?: "",
        dmpUserType = this.dmpUserType ?: "",
        dmpApiKey = this.dmpApiKey ?: "",
        dmpAppName = this.dmpAppName ?: "",
        dmpQueryId = this.dmpQueryId ?: "",
        dmpSiteId = this.dmpSiteId ?: "",
        dmpSiteGroupId = this.dmpSiteGroupId ?: "",

        )
}

/**
 * Most fields fall back to "" or false, but a few have fixed defaults.
 * newsletterSheetNumberOfScreens falls back to 3 and newsletterSheetNumberOfMinutes to 43_200,
 * which is 30 × 24 × 60 minutes, or thirty days. contentRefDurationMs falls back to 300_000, five
 * minutes, contentRefreshDurationMs to 3_600_000, one hour, and imageCacheInvalidationDurationHour
 * to 24. maxAccountProfiles and downloadExpirationInMinutes fall back to 0 instead. The L suffixes
 * keep both millisecond fallbacks Long.
 */
fun AppConfig.toAppConfigDto(): AppConfigDto {
    // The collection fields specialSlugs, hideSources, notificationTopics, internalLinks, webAuth
    // and webTestAuth default to empty lists or new empty HashMaps, so callers can iterate them
    // without null checks.
    return AppConfigDto(
        appId = this.appId ?: "",
        helpCenterUrl = this.helpCenterUrl ?: "",
        helpCenterMusicUrl = this.helpCenterMusicUrl ?:"",
        privacyPolicyUrl = this.privacyPolicyUrl ?: "",
        storeUrl = this.storeUrl ?: "",
        tvaPlusStoreUrl = this.tvaPlusStoreUrl ?: "",
        termsOfUseUrl = this.termsOfUseUrl ?: "",
        manageAccountUrl = this.manageAccountUrl ?: "",
        contactsUrl = this.contactsUrl ?: "",
        videotronHelpUrl = this.videotronHelpUrl ?: "",
        newsletterUrl = this.newsletterUrl ?: "",
        newsletterSheetEnabled = this.newsletterSheetEnabled ?: false,
        newsletterSheetNumberOfScreens = this.newsletterSheetNumberOfScreens ?: 3,
        newsletterSheetNumberOfMinutes = this.newsletterSheetNumberOfMinutes ?: 43_200,
        rewardUrl = this.rewardUrl ?: "",
        facebookUrl = this.facebookUrl ?: "",
        instagramUrl = this.instagramUrl ?: "",
        phoneNumber = this.phoneNumber ?: "",
        emailAddress = this.emailAddress ?: "",
        scheduleUrl = this.scheduleUrl ?: "",
        radioScheduleUrl = this.radioScheduleUrl ?: "",
        adventCalendarUrl = this.adventCalendarUrl ?: "",
        moviesSlug = this.moviesSlug ?: "",
        radioLiveSlug = this.radioLiveSlug ?: "",
        livesSlug = this.livesSlug ?: "",
        liveChannelSlug = this.liveChannelSlug ?: "",
        liveChannelName = this.liveChannelName ?: "",
        vodSlug = this.vodSlug ?: "",
        showsSlug = this.showsSlug ?: "",
        sectionSlug = this.sectionSlug ?: "",
        regionSlug = this.regionSlug ?: "",
        baladosSlug = this.baladosSlug ?: "",
        videosSlug = this.videosSlug ?: "",
        moreMenuSportsSlug = this.moreMenuSportsSlug ?: "",
        sportSlug = this.sportSlug ?: "",
        seriesSlug = this.seriesSlug ?: "",
        categoriesSlug = this.categoriesSlug ?: "",
        contestSlug = this.contestSlug ?: "",
        specialSlugs = this.specialSlugs ?: emptyList(),
        moreMenuEmissionsSlug = this.moreMenuEmissionsSlug ?: "",
        moreMenuFilmsSlug = this.moreMenuFilmsSlug ?: "",
        moreMenuConcoursSlug = this.moreMenuConcoursSlug ?: "",
        resumePlayingSlug = this.resumePlayingSlug ?: "",
        contactsSlug = this.contactsSlug ?: "",
        sponsorsTitle = this.sponsorsTitle ?: "",
        storyUrl = this.storyUrl ?: "",
        storyTestUrl = this.storyTestUrl ?: "",
        resultsUrl = this.resultsUrl ?: "",
        internalLinks = this.internalLinks ?: HashMap(),
        pageMarketingMusicSlug = this.pageMarketingMusicSlug ?: "",
        contentRefDurationMs = this.contentRefDurationMs ?: 300_000L,
        contentRefreshDurationMs = this.contentRefreshDurationMs ?: 3_600_000L,
        imageCacheInvalidationDurationHour = this.imageCacheInvalidationDurationHour ?: 24,
        webAuth = this.webAuth ?: HashMap(),
        webTestAuth = this.webTestAuth ?: HashMap(),
        dbUpdate = this.dbUpdate ?: false,
        hideSources = this.hideSources ?: emptyList(),
        notificationTopics = this.notificationTopics ?: emptyList(),
        appProfileIdentifier = this.appProfileIdentifier?: "",
        tenant = this.tenant ?: "",
        maxAccountProfiles = this.maxAccountProfiles ?: 0,
        unlockLink = this.unlockLink ?: "",
        concurrentPlaybackChannel = this.concurrentPlaybackChannel ?: "",
        subscriptionUrl = this.subscriptionUrl ?: "",
        providerId = this.providerId ?: "",
        downloadExpirationInMinutes = this.downloadExpirationInMinutes ?: 0,
    )
}

/**
 * Both counts fall back to 0 and feedbackUrl falls back to "", so a missing value reads as zero or
 * empty rather than as unset.
 */
fun AppReviewConfig.toAppReviewDto(): AppReviewConfigDto {
    return AppReviewConfigDto(
        maxViewedCount = this.maxViewedCount ?: 0,
        minAppOpenedCount = this.minAppOpenedCount ?: 0,
        feedbackUrl = this.feedbackUrl ?: ""
    )
}

/**
 * A null schemesPackages becomes a new empty HashMap and a null currentScheme becomes "".
 */
fun AppSchemesPackagesConfig.toAppSchemesPackagesDto(): AppSchemesPackagesConfigDto {
    return AppSchemesPackagesConfigDto(
        currentScheme = this.currentScheme ?: "",
        schemesPackages = this.schemesPackages ?: HashMap()
    )
}

/**
 * Only the url is carried over, with null turned into "".
 */
fun ConcurrentPlaybackConfig.toConcurrentPlaybackDto(): ConcurrentPlaybackConfigDto {
    return ConcurrentPlaybackConfigDto(
        url = this.url ?: ""
    )
}

/**
 * Every string field falls back to "", including clientSecret and guestClientSecret, and
 * offlineDisconnectionDelayDays falls back to 0. Callers therefore cannot tell an absent value
 * from an explicit empty or zero one.
 */
fun ConnectConfig.toConnectDto(): ConnectConfigDto {
    return ConnectConfigDto(
        authEndpoint = this.authEndpoint ?: "",
        callback = this.callback ?: "",
        clientId = this.clientId ?: "",
        clientSecret = this.clientSecret ?: "",
        disconnectCallback = this.disconnectCallback ?: "",
        disconnectEndpoint = this.disconnectEndpoint ?: "",
        disconnectUrl = this.disconnectUrl ?: "",
        deleteProfileEndpoint = this.deleteProfileEndpoint ?: "",
        guestClientId = this.guestClientId ?: "",
        guestClientSecret = this.guestClientSecret ?: "",
        guestTokenUrl = this.guestTokenUrl ?: "",
        tokenEndpoint = this.tokenEndpoint ?: "",
        url = this.url ?: "",
        urlAndroidTV = this.urlAndroidTV ?: "",
        urlAmazonTV = this.urlAmazonTV ?: "",
        registerEndpoint = this.registerEndpoint ?: "",
        theme = this.theme ?: "",
        host = this.host ?: "",
        subscriptionForm = this.subscriptionForm ?: "",
        nativeWebviewQueryParam = this.nativeWebviewQueryParam ?: "",
        logoutQueryParam = this.logoutQueryParam ?: "",
        offlineDisconnectionDelayDays = this.offlineDisconnectionDelayDays?: 0,
        identityProvider = this.identityProvider?: "",
    )
}

/**
 * Wraps the receiver as contentStylesMap. As with toStylesDto, a null section is handled by the
 * caller's safe call.
 */
fun Map<String, Map<String, String>>.toContentStylesDto(): app.config2.ContentStylesConfigDto {
    return ContentStylesConfigDto(contentStylesMap = this)
}

/**
 * Each section follows the pattern this.section?.mapper() ?: Dto(). A null section skips its
 * mapper entirely and takes the DTO's own constructor defaults, which need not match the ?:
 * fallbacks inside the mappers. For example, with app == null, newsletterSheetNumberOfScreens
 * comes from AppConfigDto's default and not from the 3 set in toAppConfigDto. A null socials list
 * becomes an empty list. meta is the only field not read from the receiver and is passed through
 * unchanged.
 */
fun EnvironmentConfig.toEnvironmentDto(
    configMetaDto: ConfigMetaDto
): EnvironmentConfigDto {
    // Named arguments make the order of these lines irrelevant, so a new section can be added
    // anywhere as long as its DTO has a no-argument constructor for the fallback.
    return EnvironmentConfigDto(
        analytics = this.analytics?.toAnalyticsDto() ?: AnalyticsConfigDto(),
        app = this.app?.toAppConfigDto() ?: AppConfigDto(),
        socials = this.socials?.toSocialDtoList() ?: emptyList(),
        connect = this.connect?.toConnectDto() ?: ConnectConfigDto(),
        qubApi = this.qubApi?.toQubApiDto() ?: QubApiConfigDto(),
        user = this.user?.toUserDto() ?: UserConfigDto(),
        provider = this.provider?.toProviderDto() ?: ProviderConfigDto(),
        userPreferences = this.userPreferences?.toUserPreferencesDto() ?: UserPreferencesConfigDto(),
        concurrentPlayback = this.concurrentPlayback?.toConcurrentPlaybackDto() ?: ConcurrentPlaybackConfigDto(),
        qubMobile = this.qubMobile?.toQubMobileDto() ?: QubMobileConfigDto(),
        qubCDS = this.qubCDS?.toQubCdsDto()?: QubCdsConfigDto(),
        qubSearch = this.qubSearch?.toQubSearchDto() ?: QubSearchConfigDto(),
        realEstate = this.realEstate?.toRealEstateDto() ?: RealEstateConfigDto(),
        socket = this.socket?.toSocketDto() ?: SocketConfigDto(),
        mediaPlayer = this.mediaPlayer?.toMediaPlayerDto() ?: MediaPlayerConfigDto(),
        meta = configMetaDto,
        logos = this.logos?.toLogosDto() ?: LogoConfigDto(),
        featureFlags = this.featureFlags?.toFeatureFlagsDto() ?: FeatureFlagsConfigDto(),
        contentStyles = this.contentStyles?.toContentStylesDto() ?: ContentStylesConfigDto(),
        sourceStyles = this.sourceStyles?.toSourceStylesDto() ?: SourceStylesConfigDto(),
        styles = this.styles?.toStylesDto() ?: StylesConfigDto(),
        ad = this.ad?.toAdDto() ?: AdConfigDto(),
        excludedMultiWatchPermissions = this.excludedMultiWatchPermissions?.toExcludedMultiWatchPermissionsDto() ?: ExcludedMultiWatchPermissionsConfigDto(),
        slug = this.slug?.toSlugDto() ?: SlugConfigDto(),
        appSchemesPackages = this.appSchemesPackages?.toAppSchemesPackagesDto() ?: AppSchemesPackagesConfigDto(),
        hostsToDisplayInAppWebView = this.hostsToDisplayInAppWebView?.toHostsToDisplayInAppWebViewDto() ?: HostsToDisplayInAppWebViewConfigDto(),
        appReview = this.appReview?.toAppReviewDto() ?: AppReviewConfigDto(),
        profileDetail = this.profileDetail?.toProfileDetailDto() ?: ProfileDetailConfigDto()
    )
}

/**
 * A null permissions list becomes an empty list, so an unset section and an explicit "no
 * exclusions" map to the same value.
 */
fun ExcludedMultiWatchPermissionsConfig.toExcludedMultiWatchPermissionsDto(): ExcludedMultiWatchPermissionsConfigDto {
    return ExcludedMultiWatchPermissionsConfigDto(
        permissions = this.permissions ?: emptyList()
    )
}

/**
 * Wraps the nested String-to-Boolean maps as they are. A missing outer or inner key is left for
 * whoever reads featureFlagsMap to handle.
 */
fun Map<String, Map<String, Boolean>>.toFeatureFlagsDto(): FeatureFlagsConfigDto {
    return FeatureFlagsConfigDto(featureFlagsMap = this)
}

/**
 * A null hosts list becomes an empty list.
 */
fun HostsToDisplayInAppWebViewConfig.toHostsToDisplayInAppWebViewDto(): HostsToDisplayInAppWebViewConfigDto {
    return HostsToDisplayInAppWebViewConfigDto(
        hosts = this.hosts ?: emptyList()
    )
}


/**
 * Maps each SocialConfig in order through toSocialDto, and an empty list gives an empty list. The
 * elements are non-null by type, so only their fields need defaults.
 */
fun List<SocialConfig>.toSocialDtoList(): List<SocialConfigDto> {
    return this.map { it.toSocialDto() }
}

/**
 * An absent value becomes "".
 */
fun LogosConfig.toLogosDto(): LogoConfigDto {
    return LogoConfigDto(
        baseUrl = this.baseUrl ?: "",
    )
}

/**
 * Both timing values, shouldContinueDelayMs and nextVideoTiming, fall back to 0, and every key, id
 * and URL falls back to "".
 */
fun MediaPlayerConfig.toMediaPlayerDto(): MediaPlayerConfigDto {
    return MediaPlayerConfigDto(
        brightcoveAccountId = this.brightcoveAccountId ?: "",
        brightcoveKey = this.brightcoveKey ?: "",
        jwpKey = this.jwpKey ?: "",
        adsBaseUrl = this.adsBaseUrl ?: "",
        castReceiverAppId = this.castReceiverAppId ?: "",
        pauseAdsBaseUrl = this.pauseAdsBaseUrl ?: "",
        shouldContinueDelayMs = this.shouldContinueDelayMs ?: 0,
        nextVideoTiming = this.nextVideoTiming ?: 0
    )
}

/**
 * url and apiKey each fall back to "" on their own, so the result can hold a url with no key or a
 * key with no url.
 */
fun ProfileDetailConfig.toProfileDetailDto(): ProfileDetailConfigDto {
    return ProfileDetailConfigDto(
        url = this.url ?: "",
        apiKey = this.apiKey ?: ""
    )
}

/**
 * Only the url is mapped, with null turned into "".
 */
fun ProviderConfig.toProviderDto(): ProviderConfigDto {
    return ProviderConfigDto(
        url = this.url ?: ""
    )
}

/**
 * Each service url falls back to "" independently, so one service can be configured while the
 * other is empty.
 */
fun QubApiConfig.toQubApiDto(): QubApiConfigDto {
    return QubApiConfigDto(
        libraryServiceUrl = this.libraryServiceUrl ?: "",
        progressServiceUrl = this.progressServiceUrl ?: "",
    )
}

/**
 * Uses the same independent url and apiKey defaulting as toProfileDetailDto.
 */
fun QubCdsConfig.toQubCdsDto(): QubCdsConfigDto {
    return QubCdsConfigDto(
        url = this.url ?: "",
        apiKey = this.apiKey ?: "",
    )
}

/**
 * Uses the same url and apiKey defaulting as toQubCdsDto.
 */
fun QubMobileConfig.toQubMobileDto(): QubMobileConfigDto {
    return QubMobileConfigDto(
        url = this.url  ?: "",
        apiKey = this.apiKey  ?: "",
    )
}

/**
 * Uses the same url and apiKey defaulting as the other service mappers.
 */
fun QubSearchConfig.toQubSearchDto(): QubSearchConfigDto {
    return QubSearchConfigDto(
        url = this.url ?: "",
        apiKey = this.apiKey ?: "",
    )
}

/**
 * Only the url is mapped, with null turned into "".
 */
fun RealEstateConfig.toRealEstateDto(): RealEstateConfigDto {
    return RealEstateConfigDto(
        url = this.url ?: "",
    )
}

/**
 * Only the url is mapped, with null turned into "".
 */
fun SlugConfig.toSlugDto(): SlugConfigDto {
    return SlugConfigDto(
        url = this.url ?: ""
    )
}

/**
 * toSocialDtoList calls this once per list element. name, handle and url each fall back to "".
 */
fun SocialConfig.toSocialDto(): SocialConfigDto {
    return SocialConfigDto(
        name = this.name ?: "",
        handle = this.handle ?: "",
        url = this.url ?: ""
    )
}

/**
 * The url, the token path and the three channel names each fall back to "" on their own, so a
 * partly filled socket section yields a DTO with some empty channels.
 */
fun SocketConfig.toSocketDto(): SocketConfigDto {
    return SocketConfigDto(
        url = this.url ?: "",
        tokenPath = this.tokenPath ?: "",
        connectChannel = this.connectChannel ?: "",
        playChannel = this.playChannel ?: "",
        profileChannel = this.profileChannel ?: "",
    )
}

/**
 * Wraps the receiver as sourceStylesMap. Like the other map-based sections, toEnvironmentDto
 * reaches it only through a safe call, so a null sourceStyles never arrives here.
 */
fun Map<String, Map<String, String>>.toSourceStylesDto(): app.config2.SourceStylesConfigDto {
    return SourceStylesConfigDto(sourceStylesMap = this)
}
