/*
 * Holds analytics settings as strings that default to empty, so a partial set can be built, and
 * reports readiness through isComplete.
 */
package app.config2

data class AnalyticsConfigDto(
    val newRelicToken: String = "",
    val url: String = "",
    val comscorePublisherId: String = "",
    val comscoreClientName: String = "",
    val segmentConnectionPath: String = "",
    val facebookAppId: String = "",
    val brightcoveAccountId: String = "",
    val brightcoveDomainName: String = "",
    val optableApiKey: String = "",
    val optableApp: String = "",
    val optableHost: String = "",
    val optableTenant: String = "",
    val dmpUserName: String = "",
    val dmpUserType: String = "",
    val dmpApiKey: String = "",
    val dmpAppName: String = "",
    val dmpQueryId: String = "",
    val dmpSiteId: String = "",
    val dmpSiteGroupId: String = "",
) {
    /**
     * Only the New Relic token, url and Segment connection path are checked, and whitespace counts
     * as blank. Comscore, Facebook, Brightcove, Optable and DMP fields may stay empty and this
     * still returns true.
     */
    val isComplete: Boolean
        get() = newRelicToken.isNotBlank() && url.isNotBlank() && segmentConnectionPath.isNotBlank()
}
