/*
 * Holds optional settings for several external tracking services as nullable strings, each null
 * unless supplied, so callers must check a value before using it.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class, so its field names stay as
 * declared.
 */
@Keep
data class AnalyticsConfig(
    val newRelicToken: String? = null,
    val url: String? = null,
    val comscorePublisherId: String? = null,
    val comscoreClientName: String? = null,
    val segmentConnectionPath: String? = null,
    val facebookAppId: String? = null,
    val brightcoveAccountId: String? = null,
    val brightcoveDomainName: String? = null,
    val optableApiKey: String? = null,
    val optableApp: String? = null,
    val optableHost: String? = null,
    val optableTenant: String? = null,
    val dmpUserName: String? = null,
    val dmpUserType: String? = null,
    val dmpApiKey: String? = null,
    val dmpAppName: String? = null,
    val dmpQueryId: String? = null,
    val dmpSiteId: String? = null,
    val dmpSiteGroupId: String? = null,
)
