/*
 * Holds a content id and its item position, both as strings. @Keep preserves the class.
 */
package com.sydarix.qub.common.analytics

import androidx.annotation.Keep

@Keep
data class ContentData(
    val contentId: String,
    val itemPosition: String
)
