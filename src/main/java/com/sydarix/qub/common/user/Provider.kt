/*
 * Holds a nullable account URL that defaults to an empty string.
 */
package com.sydarix.qub.common.user

import androidx.annotation.Keep

@Keep
data class Provider(val accountUrl: String? = "") {
    override fun toString(): String {
        return "Provider(accountUrl=$accountUrl)"
    }
}
