/*
 * Immutable pair of a string key and one of the two RefreshStateEnum values; kept from shrinking.
 */
package com.sydarix.qub.common.home

import androidx.annotation.Keep

@Keep
data class RefreshState(
    val refreshKey: String,
    val refreshStateEnum: RefreshStateEnum
)
