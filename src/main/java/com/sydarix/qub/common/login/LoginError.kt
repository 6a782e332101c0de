/*
 * Three login error kinds with no attached data, kept from shrinking.
 */
package com.sydarix.qub.common.login

import androidx.annotation.Keep

@Keep
enum class LoginError {
    INVALID_CREDENTIALS,
    SESSION_EXPIRED,
    NOT_AUTHORIZED_SUBSCRIPTION
}
