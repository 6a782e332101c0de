/*
 * Pairs an AppUpdateState level with a suggested version string.
 */
package com.sydarix.qub.common.version.dto

import androidx.annotation.Keep

@Keep
data class VersionStatusDto(
    val appUpdateState: AppUpdateState,
    val suggestedVersion: String
)
