/*
 * Carries the mobile country code, network code and network name, all required strings.
 */
package com.sydarix.qub.api.user.model

import androidx.annotation.Keep

@Keep
data class MobileNetworkUpdateRequestDto(
    val mobileCountryCode: String,
    val mobileNetworkCode: String,
    val mobileNetworkName: String
)
