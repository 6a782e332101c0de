/*
 * Sealed base exposing one isSubscribed flag, which each subclass sets through the constructor.
 */
package com.sydarix.qub.common.login

import androidx.annotation.Keep

@Keep
sealed class UserSubscription(val isSubscribed: Boolean)
