/*
 * Mutable holder for a session's tokens, uuid and region, every field nullable.
 */
package com.sydarix.qub.common.authentication.dto

import androidx.annotation.Keep

@Keep
data class UserSession(
    var accessToken: String?,
    var refreshToken: String?,
    var idToken: String?,
    var uuid: String?,
    var userRegion: Int?
)
