/*
 * Copies an AnalyticsConfigDto to and from a PreferenceStore, one string entry per field under a
 * fixed key. The read and the write use the same nineteen key names, so a value stored by
 * writeAnalyticsConfig comes back in the same field from readAnalyticsConfig. Renaming a key on
 * one side only would make that field read back empty.
 */
package app.config2

import app.prefs.PreferenceStore

/**
 * Each key is read with an empty default, and the elvis turns any null result into empty as well.
 * Every field of the result is therefore non-null, and an absent value shows up as blank, which
 * isComplete treats as unset.
 */
fun PreferenceStore.readAnalyticsConfig(): AnalyticsConfigDto = AnalyticsConfigDto(
    newRelicToken = getNullableString("ANALYTICS_NEW_RELIC_TOKEN", "") ?: "",
    url = getNullableString("ANALYTICS_URL", "") ?: "",
    comscorePublisherId = getNullableString("ANALYTICS_COMSCORE_PUBLISHER_ID", "") ?: "",
    comscoreClientName = getNullableString("ANALYTICS_COMSCORE_CLIENT_NAME", "") ?: "",
    segmentConnectionPath = getNullableString("ANALYTICS_SEGMENT_CONNECTION_PATH", "") ?: "",
    facebookAppId = getNullableString("ANALYTICS_FACEBOOK_APP_ID", "") ?: "",
    brightcoveAccountId = getNullableString("ANALYTICS_BRIGHTCOVE_ACCOUNT_ID", "") ?: "",
    brightcoveDomainName = getNullableString("ANALYTICS_BRIGHTCOVE_DOMAIN_NAME", "") ?: "",
    optableApiKey = getNullableString("ANALYTICS_OPTABLE_API_KEY", "") ?: "",
    optableApp = getNullableString("ANALYTICS_OPTABLE_APP", "") ?: "",
    optableHost = getNullableString("ANALYTICS_OPTABLE_HOST", "") ?: "",
    optableTenant = getNullableString("ANALYTICS_OPTABLE_TENANT", "") ?: "",
    dmpUserName = getNullableString("ANALYTICS_DMP_USER_NAME", "") ?: "",
    dmpUserType = getNullableString("ANALYTICS_DMP_USER_TYPE", "") ?: "",
    dmpApiKey = getNullableString("ANALYTICS_DMP_API_KEY", "") ?: "",
    dmpAppName = getNullableString("ANALYTICS_DMP_APP_NAME", "") ?: "",
    dmpQueryId = getNullableString("ANALYTICS_DMP_QUERY_ID", "") ?: "",
    dmpSiteId = getNullableString("ANALYTICS_DMP_SITE_ID", "") ?: "",
    dmpSiteGroupId = getNullableString("ANALYTICS_DMP_SITE_GROUP_ID", "") ?: "",
)

/**
 * Every field is passed to putString, empty ones included, so no field is skipped for being blank.
 */
fun PreferenceStore.writeAnalyticsConfig(dto: AnalyticsConfigDto) {
    // The keys follow the same order as in readAnalyticsConfig. When adding a field, add its key
    // to both functions and to AnalyticsConfigDto.
    putString("ANALYTICS_NEW_RELIC_TOKEN", dto.newRelicToken)
    putString("ANALYTICS_URL", dto.url)
    putString("ANALYTICS_COMSCORE_PUBLISHER_ID", dto.comscorePublisherId)
    putString("ANALYTICS_COMSCORE_CLIENT_NAME", dto.comscoreClientName)
    putString("ANALYTICS_SEGMENT_CONNECTION_PATH", dto.segmentConnectionPath)
    putString("ANALYTICS_FACEBOOK_APP_ID", dto.facebookAppId)
    putString("ANALYTICS_BRIGHTCOVE_ACCOUNT_ID", dto.brightcoveAccountId)
    putString("ANALYTICS_BRIGHTCOVE_DOMAIN_NAME", dto.brightcoveDomainName)
    putString("ANALYTICS_OPTABLE_API_KEY", dto.optableApiKey)
    putString("ANALYTICS_OPTABLE_APP", dto.optableApp)
    putString("ANALYTICS_OPTABLE_HOST", dto.optableHost)
    putString("ANALYTICS_OPTABLE_TENANT", dto.optableTenant)
    putString("ANALYTICS_DMP_USER_NAME", dto.dmpUserName)
    putString("ANALYTICS_DMP_USER_TYPE", dto.dmpUserType)
    putString("ANALYTICS_DMP_API_KEY", dto.dmpApiKey)
    putString("ANALYTICS_DMP_APP_NAME", dto.dmpAppName)
    putString("ANALYTICS_DMP_QUERY_ID", dto.dmpQueryId)
    putString("ANALYTICS_DMP_SITE_ID", dto.dmpSiteId)
    putString("ANALYTICS_DMP_SITE_GROUP_ID", dto.dmpSiteGroupId)
}
