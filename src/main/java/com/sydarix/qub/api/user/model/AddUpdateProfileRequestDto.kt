/*
 * Carries a profile name and an optional avatar id that defaults to null.
 */
package com.sydarix.qub.api.user.model

import androidx.annotation.Keep

@Keep
data class AddUpdateProfileRequestDto(
    val name: String,
    val avatarId: String? = null
)
