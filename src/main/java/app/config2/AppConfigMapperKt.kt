/*
 * Maps the app configuration between a PreferenceStore and an AppConfigDto in both directions.
 * readAppConfig pulls every field from its own string key and falls back to a per-key default when
 * the key is missing or the store yields null, then builds the DTO. writeAppConfig stores each DTO
 * field back under the same key. The two functions share nothing but those key strings, so
 * renaming a key on one side alone makes the read quietly return the default. Lists travel as
 * string sets, and string maps travel as JSON text through parseStringMap and toJsonString.
 */
package app.config2

import app.prefs.PreferenceStore
import com.sydarix.qub.common.configuration.AppConfigDto
import org.json.JSONObject

/**
 * Each string field falls back to an empty string and each number to a fixed default, so a store
 * that was never written still produces a DTO of blanks and defaults.
 */
fun PreferenceStore.readAppConfig(): AppConfigDto {
    // The three JSON-backed keys default to the text of an empty JSONObject, "{}", and stay raw
    // strings until they are parsed into maps further down.
    val internalLinks = this.getNullableString("INTERNAL_LINKS", JSONObject().toString())
    val webAuth = this.getNullableString("WEB_AUTH", JSONObject().toString())
    val webTestAuth = this.getNullableString("WEB_TEST_AUTH", JSONObject().toString())
    // The default is given twice because getNullableString returns a nullable String; the elvis
    // turns a null result into the same "" the store was asked to fall back to.
    val appId = this.getNullableString("APP_APP_ID", "") ?: ""
    val helpCenterUrl = this.getNullableString("APP_HELP_CENTER_URL", "") ?: ""
    val helpCenterMusicUrl = this.getNullableString("APP_HELP_CENTER_MUSIC_URL", "") ?: ""
    val privacyPolicyUrl = this.getNullableString("APP_PRIVACY_POLICY_URL", "") ?: ""
    val storeUrl = this.getNullableString("APP_STORE_URL", "") ?: ""
    val tvaPlusStoreUrl = this.getNullableString("APP_TVA_PLUS_STORE_URL", "") ?: ""
    val termsOfUseUrl = this.getNullableString("APP_TERMS_OF_USE_URL", "") ?: ""
    val manageAccountUrl = this.getNullableString("APP_MANAGE_ACCOUNT_URL", "") ?: ""
    val contactsUrl = this.getNullableString("APP_CONTACTS_URL", "") ?: ""
    val videotronHelpUrl = this.getNullableString("APP_VIDEOTRON_HELP_URL", "") ?: ""
    val newsletterUrl = this.getNullableString("APP_NEWSLETTER_URL", "") ?: ""
    val newsletterShouldShow = this.getBoolean("APP_NEWSLETTER_SHEET_ENABLED", false)
    // The newsletter sheet defaults to disabled, 3 screens and 43200 minutes; 43200 / 60 = 720
    // hours, or 30 days.
    val newsletterSheetNumberOfMinutes = this.getInt("APP_NEWSLETTER_SHEET_NUMBER_OF_MINUTES", 43200) ?: 43200
    val newsletterSheetNumberOfScreens = this.getInt("APP_NEWSLETTER_SHEET_NUMBER_OF_SCREENS", 3) ?: 3
    val rewardUrl = this.getNullableString("APP_REWARD_URL", "") ?: ""
    val facebookUrl = this.getNullableString("APP_FACEBOOK_URL", "") ?: ""
    val instagramUrl = this.getNullableString("APP_INSTAGRAM_URL", "") ?: ""
    val phoneNumber = this.getNullableString("APP_PHONE_NUMBER", "") ?: ""
    val email = this.getNullableString("APP_EMAIL_ADDRESS", "") ?: ""
    val scheduleUrl = this.getNullableString("APP_SCHEDULE_URL", "") ?: ""
    val radio24hUrl = this.getNullableString("APP_RADIO_SCHEDULE_URL", "") ?: ""
    val adventCalendarUrl = this.getNullableString("APP_ADVENT_CALENDAR_URL", "") ?: ""
    val moviesSlug = this.getNullableString("APP_MOVIES_SLUG", "") ?: ""
    val radioSlug = this.getNullableString("APP_RADIO_LIVE_SLUG", "") ?: ""
    val livesSlug = this.getNullableString("APP_LIVES_SLUG", "") ?: ""
    val liveChannelSlug = this.getNullableString("APP_LIVE_CHANNEL_SLUG", "") ?: ""
    val liveChannelName = this.getNullableString("APP_LIVE_CHANNEL_NAME", "") ?: ""
    val vodSlug = this.getNullableString("APP_VOD_SLUG", "") ?: ""
    val showsSlug = this.getNullableString("APP_SHOWS_SLUG", "") ?: ""
    val sectionSlug = this.getNullableString("APP_SECTION_SLUG", "") ?: ""
    val regionSlug = this.getNullableString("APP_REGION_SLUG", "") ?: ""
    val baladosSlug = this.getNullableString("APP_BALADOS_SLUG", "") ?: ""
    val videosSlug = this.getNullableString("APP_VIDEOS_SLUG", "") ?: ""
    val sportSlug = this.getNullableString("APP_SPORT_SLUG", "") ?: ""
    val seriesSlug = this.getNullableString("APP_SERIES_SLUG", "") ?: ""
    val categoriesSlug = this.getNullableString("APP_CATEGORIES_SLUG", "") ?: ""
    val contestSlug = this.getNullableString("APP_CONTEST_SLUG", "") ?: ""
    // The stored set comes back as a list in whatever order the returned set iterates, and an
    // absent or null set becomes an empty list; APP_HIDE_SOURCES and APP_NOTIFICATION_TOPICS use
    // the same conversion.
    val specialSlugs = this.getStringSet("APP_SPECIAL_SLUGS", mutableSetOf())?.toList() ?: emptyList()
    val moreMenuEmissionsSlug = this.getNullableString("APP_MORE_MENU_EMISSIONS_SLUG", "") ?: ""
    val moreMenuFilmsSlug = this.getNullableString("APP_MORE_MENU_FILMS_SLUG", "") ?: ""
    val moreMenuSportsSlug = this.getNullableString("APP_MORE_MENU_SPORTS_SLUG", "") ?: ""
    val moreMenuConcoursSlug = this.getNullableString("APP_MORE_MENU_CONCOURS_SLUG", "") ?: ""
    val resumePlayingSlug = this.getNullableString("APP_RESUME_PLAYING_SLUG", "") ?: ""
    val contactsSlug = this.getNullableString("APP_CONTACTS_SLUG", "") ?: ""
    val sponsorsTitle = this.getNullableString("APP_SPONSORS_TITLE", "") ?: ""
    val storyUrl = this.getNullableString("APP_STORY_URL", "") ?: ""
    val storyTestUrl = this.getNullableString("APP_STORY_TEST_URL", "") ?: ""
    val resultsUrl = this.getNullableString("APP_RESULTS_URL", "") ?: ""
    // The raw INTERNAL_LINKS text read above becomes a map here; writeAppConfig produces that text
    // with toJsonString, so the two helpers must agree on the format.
    val internalLinksMap = parseStringMap(internalLinks)
    val pageMarketingMusic = this.getNullableString("APP_PAGE_MARKETING_MUSIC_SLUG", "") ?: ""
    // Despite its local name, this is a duration in milliseconds that fills contentRefDurationMs:
    // the default 300000 ms is 300 s, or 5 minutes.
    val contentReferenceDate = this.getLong("APP_CONTENT_REF_DURATION", 300000L) ?: 300000L
    // 3600000 ms is 3600 s, one hour.
    val contentRefreshDuration = this.getLong("APP_CONTENT_REFRESH_DURATION", 3600000L) ?: 3600000L
    // This duration is counted in hours, so the default of 24 is one day.
    val imageCacheInvalidationDurationHour = this.getInt("APP_IMAGE_CACHE_DURATION_IN_HOUR", 24) ?: 24
    // Both auth maps are parsed the same way as the internal links, from JSON text that defaults
    // to "{}".
    val webAuthMap = parseStringMap(webAuth)
    val webTestAuthMap = parseStringMap(webTestAuth)
    val dbUpdate = this.getBoolean("DB_UPDATE", false)
    val hideSources = this.getStringSet("APP_HIDE_SOURCES", mutableSetOf())?.toList() ?: emptyList()
    val notificationTopics = this.getStringSet("APP_NOTIFICATION_TOPICS", mutableSetOf())?.toList() ?: emptyList()
    val appProfileIdentifier = this.getNullableString("APP_APP_PROFILE_IDENTIFIER", "") ?: ""
    val tenant = this.getNullableString("APP_TENANT", "") ?: ""
    // This is the only flag here that defaults to true; the newsletter sheet and DB_UPDATE flags
    // default to false.
    val allowSourceRedirection = this.getBoolean("APP_ALLOW_SOURCE_REDIRECTION", true)
    // An absent count reads as 0, both here and for APP_DOWNLOAD_EXPIRATION_MINUTES below.
    val maxAccountProfiles = this.getInt("APP_MAX_ACCOUNT_PROFILES", 0) ?: 0
    val unlockLink = this.getNullableString("APP_UNLOCK_LINK", "") ?: ""
    // This key, DB_UPDATE, INTERNAL_LINKS, WEB_AUTH and WEB_TEST_AUTH lack the APP_ prefix;
    // writeAppConfig uses the same bare names, so both sides must change together.
    val concurrentPlaybackChannel = this.getNullableString("CONCURRENT_PLAYBACK_CHANNEL", "") ?: ""
    val subscriptionUrl = this.getNullableString("APP_SUBSCRIPTION_URL", "") ?: ""
    val providerId = this.getNullableString("APP_PROVIDER_ID", "") ?: ""
    val downloadExpirationInMinutes = this.getInt("APP_DOWNLOAD_EXPIRATION_MINUTES", 0) ?: 0
    // Several locals differ from the DTO parameter they fill: newsletterShouldShow feeds
    // newsletterSheetEnabled, email feeds emailAddress, radio24hUrl feeds radioScheduleUrl,
    // radioSlug feeds radioLiveSlug, pageMarketingMusic feeds pageMarketingMusicSlug and
    // contentReferenceDate feeds contentRefDurationMs.
    return AppConfigDto(
        appId = appId,
        helpCenterUrl = helpCenterUrl,
        helpCenterMusicUrl = helpCenterMusicUrl,
        privacyPolicyUrl = privacyPolicyUrl,
        storeUrl = storeUrl,
        tvaPlusStoreUrl = tvaPlusStoreUrl,
        termsOfUseUrl = termsOfUseUrl,
        manageAccountUrl = manageAccountUrl,
        contactsUrl = contactsUrl,
        videotronHelpUrl = videotronHelpUrl,
        newsletterUrl = newsletterUrl,
        newsletterSheetEnabled = newsletterShouldShow,
        newsletterSheetNumberOfScreens = newsletterSheetNumberOfScreens,
        newsletterSheetNumberOfMinutes = newsletterSheetNumberOfMinutes,
        rewardUrl = rewardUrl,
        facebookUrl = facebookUrl,
        instagramUrl = instagramUrl,
        phoneNumber = phoneNumber,
        emailAddress = email,
        scheduleUrl = scheduleUrl,
        radioScheduleUrl = radio24hUrl,
        adventCalendarUrl = adventCalendarUrl,
        moviesSlug = moviesSlug,
        radioLiveSlug = radioSlug,
        livesSlug = livesSlug,
        liveChannelSlug = liveChannelSlug,
        liveChannelName = liveChannelName,
        vodSlug = vodSlug,
        showsSlug = showsSlug,
        sectionSlug = sectionSlug,
        regionSlug = regionSlug,
        baladosSlug = baladosSlug,
        videosSlug = videosSlug,
        sportSlug = sportSlug,
        seriesSlug = seriesSlug,
        categoriesSlug = categoriesSlug,
        contestSlug = contestSlug,
        specialSlugs = specialSlugs,
        moreMenuEmissionsSlug = moreMenuEmissionsSlug,
        moreMenuFilmsSlug = moreMenuFilmsSlug,
        moreMenuSportsSlug = moreMenuSportsSlug,
        moreMenuConcoursSlug = moreMenuConcoursSlug,
        resumePlayingSlug = resumePlayingSlug,
        contactsSlug = contactsSlug,
        sponsorsTitle = sponsorsTitle,
        storyUrl = storyUrl,
        storyTestUrl = storyTestUrl,
        resultsUrl = resultsUrl,
        internalLinks = internalLinksMap,
        pageMarketingMusicSlug = pageMarketingMusic,
        contentRefDurationMs = contentReferenceDate,
        contentRefreshDurationMs = contentRefreshDuration,
        imageCacheInvalidationDurationHour = imageCacheInvalidationDurationHour,
        webAuth = webAuthMap,
        webTestAuth = webTestAuthMap,
        dbUpdate = dbUpdate,
        hideSources = hideSources,
        notificationTopics = notificationTopics,
        appProfileIdentifier = appProfileIdentifier,
        tenant = tenant,
        allowSourceRedirection = allowSourceRedirection,
        maxAccountProfiles = maxAccountProfiles,
        unlockLink = unlockLink,
        concurrentPlaybackChannel = concurrentPlaybackChannel,
        subscriptionUrl = subscriptionUrl,
        providerId = providerId,
        downloadExpirationInMinutes = downloadExpirationInMinutes,
    )
}

/**
 * Writes every DTO field back under the key readAppConfig reads it from, using a put call of the
 * matching type, so a value written as Int here must be read with getInt there. The order of the
 * puts differs from the read order and does not matter, since each key is written on its own.
 */
fun PreferenceStore.writeAppConfig(dto: AppConfigDto) {
    this.putString("APP_APP_ID", dto.appId)
    this.putString("APP_HELP_CENTER_URL", dto.helpCenterUrl)
    this.putString("APP_HELP_CENTER_MUSIC_URL", dto.helpCenterMusicUrl)
    this.putString("APP_PRIVACY_POLICY_URL", dto.privacyPolicyUrl)
    this.putString("APP_STORE_URL", dto.storeUrl)
    this.putString("APP_TVA_PLUS_STORE_URL", dto.tvaPlusStoreUrl)
    this.putString("APP_TERMS_OF_USE_URL", dto.termsOfUseUrl)
    this.putString("APP_MANAGE_ACCOUNT_URL", dto.manageAccountUrl)
    this.putString("APP_CONTACTS_URL", dto.contactsUrl)
    this.putString("APP_VIDEOTRON_HELP_URL", dto.videotronHelpUrl)
    this.putString("APP_NEWSLETTER_URL", dto.newsletterUrl)
    this.putBoolean("APP_NEWSLETTER_SHEET_ENABLED", dto.newsletterSheetEnabled)
    this.putInt("APP_NEWSLETTER_SHEET_NUMBER_OF_MINUTES", dto.newsletterSheetNumberOfMinutes)
    this.putInt("APP_NEWSLETTER_SHEET_NUMBER_OF_SCREENS", dto.newsletterSheetNumberOfScreens)
    this.putString("APP_REWARD_URL", dto.rewardUrl)
    this.putString("APP_FACEBOOK_URL", dto.facebookUrl)
    this.putString("APP_INSTAGRAM_URL", dto.instagramUrl)
    this.putString("APP_PHONE_NUMBER", dto.phoneNumber)
    this.putString("APP_EMAIL_ADDRESS", dto.emailAddress)
    this.putString("APP_SCHEDULE_URL", dto.scheduleUrl)
    this.putString("APP_RADIO_SCHEDULE_URL", dto.radioScheduleUrl)
    this.putString("APP_ADVENT_CALENDAR_URL", dto.adventCalendarUrl)
    this.putString("APP_MOVIES_SLUG", dto.moviesSlug)
    this.putString("APP_RADIO_LIVE_SLUG", dto.radioLiveSlug)
    this.putString("APP_LIVES_SLUG", dto.livesSlug)
    this.putString("APP_LIVE_CHANNEL_SLUG", dto.liveChannelSlug)
    this.putString("APP_LIVE_CHANNEL_NAME", dto.liveChannelName)
    this.putString("APP_VOD_SLUG", dto.vodSlug)
    this.putString("APP_SHOWS_SLUG", dto.showsSlug)
    this.putString("APP_SECTION_SLUG", dto.sectionSlug)
    this.putString("APP_REGION_SLUG", dto.regionSlug)
    this.putString("APP_BALADOS_SLUG", dto.baladosSlug)
    this.putString("APP_VIDEOS_SLUG", dto.videosSlug)
    this.putString("APP_SPORT_SLUG", dto.sportSlug)
    this.putString("APP_SERIES_SLUG", dto.seriesSlug)
    this.putString("APP_CATEGORIES_SLUG", dto.categoriesSlug)
    this.putString("APP_CONTEST_SLUG", dto.contestSlug)
    // Lists are stored as sets, so duplicates collapse: ["a", "a", "b"] is stored as {"a", "b"}
    // and reads back as a two-item list.
    this.putStringSet("APP_SPECIAL_SLUGS", dto.specialSlugs.toSet())
    this.putString("APP_MORE_MENU_EMISSIONS_SLUG", dto.moreMenuEmissionsSlug)
    this.putString("APP_MORE_MENU_FILMS_SLUG", dto.moreMenuFilmsSlug)
    this.putString("APP_MORE_MENU_SPORTS_SLUG", dto.moreMenuSportsSlug)
    this.putString("APP_MORE_MENU_CONCOURS_SLUG", dto.moreMenuConcoursSlug)
    this.putString("APP_RESUME_PLAYING_SLUG", dto.resumePlayingSlug)
    this.putString("APP_CONTACTS_SLUG", dto.contactsSlug)
    this.putString("APP_SPONSORS_TITLE", dto.sponsorsTitle)
    this.putString("APP_STORY_URL", dto.storyUrl)
    this.putString("APP_STORY_TEST_URL", dto.storyTestUrl)
    this.putString("APP_RESULTS_URL", dto.resultsUrl)
    // Maps are turned into JSON text here, the same form readAppConfig parses back with
    // parseStringMap and defaults to "{}" when absent.
    this.putString("INTERNAL_LINKS", toJsonString(dto.internalLinks))
    this.putString("APP_PAGE_MARKETING_MUSIC_SLUG", dto.pageMarketingMusicSlug)
    this.putString("WEB_AUTH", toJsonString(dto.webAuth))
    this.putString("WEB_TEST_AUTH", toJsonString(dto.webTestAuth))
    this.putBoolean("DB_UPDATE", dto.dbUpdate)
    this.putStringSet("APP_HIDE_SOURCES", dto.hideSources.toSet())
    this.putStringSet("APP_NOTIFICATION_TOPICS", dto.notificationTopics.toSet())
    // Both durations are stored as Long milliseconds; the image cache duration that follows is an
    // Int count of hours.
    this.putLong("APP_CONTENT_REF_DURATION", dto.contentRefDurationMs)
    this.putLong("APP_CONTENT_REFRESH_DURATION", dto.contentRefreshDurationMs)
    this.putInt("APP_IMAGE_CACHE_DURATION_IN_HOUR", dto.imageCacheInvalidationDurationHour)
    this.putString("APP_APP_PROFILE_IDENTIFIER", dto.appProfileIdentifier)
    this.putString("APP_TENANT", dto.tenant)
    this.putBoolean("APP_ALLOW_SOURCE_REDIRECTION", dto.allowSourceRedirection)
    this.putInt("APP_MAX_ACCOUNT_PROFILES", dto.maxAccountProfiles)
    this.putString("APP_UNLOCK_LINK", dto.unlockLink)
    this.putString("CONCURRENT_PLAYBACK_CHANNEL", dto.concurrentPlaybackChannel)
    this.putString("APP_SUBSCRIPTION_URL", dto.subscriptionUrl)
    this.putString("APP_PROVIDER_ID", dto.providerId)
    // Stored as an Int count of minutes, which reads back as 0 when absent.
    this.putInt("APP_DOWNLOAD_EXPIRATION_MINUTES", dto.downloadExpirationInMinutes)
}
