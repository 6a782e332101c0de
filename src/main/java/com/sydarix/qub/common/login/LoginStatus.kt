/*
 * Sealed base whose constructor takes a Status but stores nothing; subclasses must share its
 * package and module.
 */
package com.sydarix.qub.common.login

import androidx.annotation.Keep

import com.sydarix.qub.common.Status

@Keep
sealed class LoginStatus(status: Status)
