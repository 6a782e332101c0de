/*
 * Carries a store URL, a force-update flag and a suggested version string.
 */
package com.sydarix.qub.toolbox.version

import androidx.annotation.Keep

@Keep
data class AppUpdateDto(
    val storeUrl: String,
    val isForceUpdate: Boolean,
    val suggestedVersion: String
)
