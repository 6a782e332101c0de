/*
 * Declares three enums that each pair a constant with a fixed string in value. Callers must read
 * value rather than the constant name, because many strings differ from the names in case or
 * wording. The enums are independent of each other, hold no mutable state and need no order of
 * calls.
 */
package com.sydarix.qub.common.analytics

/**
 * The class has no members of its own and only groups the enums, which are reached as
 * AnalyticsConstants.TrackingEventType and so on without an instance.
 */
class AnalyticsConstants {
    /**
     * The constant name does not predict the string. TV_PARENT_MOVIE holds TVMovie, while TV_MOVIE
     * holds TVMovieDetails.
     */
    enum class TrackingEventType(val value: String) {
        TRACK_PLAYER_PLAYING("TrackPlayerPlaying"),
        TRACK_PLAYER_PERCENT_PLAYED("TrackPlayerPctPlayed"),
        TRACK_PLAYER_CANCELED("TrackPlayerCanceled"),
        TRACK_PLAYER_ENDING("TrackPlayerEnding"),
        TRACK_PLAYER_DURATION("TrackPlayerDuration"),

        TRACK_PLAYER_CASTING_START("TrackPlayerCastingStart"),
        TRACK_PLAYER_CASTING_END("TrackPlayerCastingEnd"),


        FEED("Feed"),
        TV_HOME("TVHome"),
        TV_SHOWS("TVShows"),
        TV_PARENT_SHOW("TVShow"),
        TV_PARENT_MOVIE("TVMovie"),
        TV_PARENT_DOCUMENTARY("TVDocumentary"),
        TV_PARENT_PERFORMANCE("TVPerformance"),

        TV_EPISODE("TVEpisode"),
        TV_MOVIE("TVMovieDetails"),
        TV_MOVIES("TVMovies"),
        TV_DOCUMENTARY("TVDocumentaryDetails"),
        TV_PERFORMANCE("TVPerformanceDetails"),


        TV_CHANNEL("TVChannel"),
        LIVE_TV("LiveTV"),


        TV_SCHEDULE("TVSchedule"),
        RADIO_SCHEDULE("RadioSchedule"),


        CONTEST("Contest"),

        REPLAY("Replay"),
        LOGIN("Login"),
        REGISTER("Register"),


        STORY("Story"),
        BALADOS("Balados"),

        RADIO_SHOWS("RadioShows"),
        RADIO_SHOW("RadioShow"),
        RADIO_HOME("RadioHome"),

        VIDEOS("Videos"),
        CATEGORY("Categorie"),
        SECTION("Section"),

        SPORTS("Sports"),

        DOWNLOAD_CONTENT("DownloadContent"),

        /**
         * These three values do not follow their constant names. LIBRARY holds PageBibliotheque,
         * SEE_ALL holds QubToutVoir and SEARCH holds QubRecherche.
         */
        LIBRARY("PageBibliotheque"),
        SEE_ALL("QubToutVoir"),
        SEARCH("QubRecherche"),

        ILLICO_HOME("IllicoHome"),

        /**
         * This is the only event string here that starts in lowercase.
         */
        NEWSLETTER("newsletter"),
    }

    /**
     * The keys mix naming styles. Most are camelCase, but several, such as article_source,
     * ns_category and screen_name, use snake_case, so copy value instead of deriving a key from
     * the constant name.
     */
    enum class TrackingProperties(val value: String) {
        ARTICLE_SOURCE("article_source"),
        PERCENTAGE_KEY("percentage"),
        SOURCE_TYPE("sourceType"),
        MEDIA_TYPES("mediaTypes"),
        FAMILY_TYPE("familyType"),
        CONTENT_ID("contentId"),
        CONTENT_OFFER_ID("contentOfferId"),

        PLAYER_TYPE("playerType"),

        ERROR_MESSAGE("errorMessage"),
        ERROR_CODE("errorCode"),
        ERROR_SHOULD_DISPLAY_DIALOG("shouldDisplayDialog"),
        ERROR_DISPLAY_CODE("errorDisplayCode"),
        ERROR_ACTION("errorAction"),
        ERROR_STACK_TRACE("stackTrace"),


        TITLE("title"),
        PRIMARY_CATEGORY("primaryCategory"),
        SECONDARY_CATEGORY("secondaryCategory"),
        PUBLISH_DATE("publishDate"),
        UPDATE_DATE("updateDate"),
        AUTHOR("author"),
        HEADLINE("headline"),
        NAME("name"),
        OWNER("owner"),
        CONNECTED("connected"),
        SUBSCRIBED("subscribed"),

        ACTIVATION_DATE("activationDate"),

        CHANNEL_NAME("channelName"),

        EPISODE_NUMBER("episodeNumber"),
        EPISODE_NAME("episodeName"),

        GENRE("genre"),

        FEED_NAME("feedName"),

        FEED_TYPE("feedType"),

        SLUG("slug"),

        SHOW_NAME("showName"),
        SEASON_NUMBER("seasonNumber"),

        SOURCE("source"),
        SOURCE_CONTENT_ID("sourceContentId"),

        SUB_TYPOLOGY("subTypology"),
        TYPOLOGY("typology"),

        LICENSER("licenser"),
        NS_CATEGORY("ns_category"),

        /**
         * PLATFORM_NAME_KEY is named as a key. The two entries after it hold the plain words
         * Android and AndroidTV in the same enum.
         */
        PLATFORM_NAME_KEY("platformName"),
        PLATFORM_NAME_ANDROID("Android"),
        PLATFORM_NAME_ANDROID_TV("AndroidTV"),

        ORIGIN_SYSTEM_ID("originSystemId"),
        CONTENT_PERMISSION("contentPermission"),
        RECOMMENDATION_ID("recommendationId"),

        SCREEN_NAME("screen_name"),
        PROFILE_ID("profileId"),

        PLAYER_DURATION("playerDuration"),
        VIDEO_DURATION("videoDuration"),

        /**
         * NEWSLETTER_EVENT holds event_action. The two entries after it hold click_subscribe and
         * click_later, which are also snake_case.
         */
        NEWSLETTER_EVENT("event_action"),
        NEWSLETTER_REGISTER("click_subscribe"),
        NEWSLETTER_LATER("click_later"),
    }

    /**
     * Each value is the constant name without the SOURCE_TYPE_ prefix. For example,
     * SOURCE_TYPE_QUEUE_LIST holds QUEUE_LIST.
     */
    enum class TrackingSourceType(val value: String) {
        SOURCE_TYPE_LIBRARY("LIBRARY"),
        SOURCE_TYPE_SEARCH("SEARCH"),
        SOURCE_TYPE_EMBED("EMBED"),
        SOURCE_TYPE_CONTENT("CONTENT"),
        SOURCE_TYPE_REPLAY("REPLAY"),
        SOURCE_TYPE_QUEUE_LIST("QUEUE_LIST"),
        SOURCE_TYPE_UNKNOWN("UNKNOWN")
    }

}
