/*
 * Holds an optional list of group names that defaults to null.
 */
package com.sydarix.qub.common.progression

import androidx.annotation.Keep

@Keep
data class PermissionEntity(
    val groups: List<String>? = null,
)
