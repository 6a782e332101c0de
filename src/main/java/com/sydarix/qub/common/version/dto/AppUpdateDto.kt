/*
 * Holds an app update's store link, force flag and suggested version.
 */
package com.sydarix.qub.common.version.dto

import androidx.annotation.Keep

@Keep
data class AppUpdateDto(
    val storeUrl: String,
    val isForceUpdate: Boolean,
    val suggestedVersion: String,

    )
