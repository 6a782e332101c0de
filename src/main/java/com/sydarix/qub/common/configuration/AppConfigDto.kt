/*
 * Holds the app's configuration values as one immutable data class whose properties all carry
 * defaults, so an instance can be built with any subset of them. The Moshi @Json annotation reads
 * the "DBUpdate" key into dbUpdate. The defaults are empty strings and collections, false, zero,
 * or set numbers. hasRequiredFieldsSet then checks that a fixed group of six strings has real
 * content.
 */
package com.sydarix.qub.common.configuration

import com.squareup.moshi.Json

/**
 * Default durations, worked out: 300000 ms is 5 minutes, 3600000 ms is 1 hour, and
 * newsletterSheetNumberOfMinutes at 43200 is 30 days. As a data class, two instances with the same
 * values are equal, and copy can change single fields.
 */
data class AppConfigDto(
    val appId: String = "",

    val helpCenterUrl: String = "",
    val helpCenterMusicUrl: String = "",
    val privacyPolicyUrl: String = "",
    val storeUrl: String = "",
    val tvaPlusStoreUrl: String = "",
    val termsOfUseUrl: String = "",
    val manageAccountUrl: String = "",
    val contactsUrl: String = "",
    val videotronHelpUrl: String = "",
    val newsletterUrl: String = "",
    val newsletterSheetEnabled: Boolean = false,
    val newsletterSheetNumberOfScreens: Int = 3,
    val newsletterSheetNumberOfMinutes: Int = 43200,

    val rewardUrl: String = "",
    val facebookUrl: String = "",
    val instagramUrl: String = "",
    val phoneNumber: String = "",
    val emailAddress: String = "",
    val scheduleUrl: String = "",
    val radioScheduleUrl: String = "",
    val adventCalendarUrl: String = "",

    val moviesSlug: String = "",
    val radioLiveSlug: String = "",
    val livesSlug: String = "",
    val liveChannelSlug: String = "",
    val liveChannelName: String = "",
    val vodSlug: String = "",
    val showsSlug: String = "",
    val sectionSlug: String = "",
    val regionSlug: String = "",
    val baladosSlug: String = "",
    val videosSlug: String = "",
    val sportSlug: String = "",
    val seriesSlug: String = "",
    val categoriesSlug: String = "",
    val contestSlug: String = "",
    val specialSlugs: List<String> = emptyList(),
    val moreMenuEmissionsSlug: String = "",
    val moreMenuFilmsSlug: String = "",
    val moreMenuSportsSlug: String = "",
    val moreMenuConcoursSlug: String = "",
    val resumePlayingSlug: String = "",
    val contactsSlug: String = "",
    val sponsorsTitle: String = "",
    val storyUrl: String = "",
    val storyTestUrl: String = "",
    val resultsUrl: String = "",

    val internalLinks: Map<String, String?> = hashMapOf(),

    val pageMarketingMusicSlug: String = "",

    val contentRefDurationMs: Long = 300000L, //5 mins
    val contentRefreshDurationMs: Long = 3600000L, //1 hour
    val imageCacheInvalidationDurationHour: Int = 24, // 24 hours

    val webAuth: Map<String, String?> = hashMapOf(),
    val webTestAuth: Map<String, String?> = hashMapOf(),

    @Json(name = "DBUpdate") val dbUpdate : Boolean = false,

    val hideSources : List<String> = emptyList(),
    val notificationTopics : List<String> = emptyList(),

    val appProfileIdentifier : String = "",

    val tenant : String = "",

    val allowSourceRedirection: Boolean = true,

    val maxAccountProfiles:Int = 0,
    val unlockLink:String = "",

    val concurrentPlaybackChannel: String = "",
    val subscriptionUrl: String = "",

    val providerId: String = "",

    val downloadExpirationInMinutes: Int = 0,
) {
    // Returns true only when appId, helpCenterUrl, privacyPolicyUrl, storeUrl, termsOfUseUrl and
    // tenant all hold a non-whitespace character. Every other field, such as helpCenterMusicUrl,
    // is never checked.
    fun hasRequiredFieldsSet(): Boolean{
        // The infix and does not short-circuit, so all six isBlank checks run every time. A tenant
        // of "  " is blank, so the result is false.
        return !appId.isBlank() and !helpCenterUrl.isBlank() and !privacyPolicyUrl.isBlank() and !storeUrl.isBlank() and
                !termsOfUseUrl.isBlank() and !tenant.isBlank()
    }
}
