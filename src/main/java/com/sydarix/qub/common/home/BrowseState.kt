/*
 * Immutable pair of a string key and a Long time value; @Keep stops code shrinking from removing
 * or renaming it.
 */
package com.sydarix.qub.common.home

import androidx.annotation.Keep

@Keep
data class BrowseState(
    val browseKey: String,
    val lastSavedTime: Long
)
