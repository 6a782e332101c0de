/*
 * Carries a content id and a media type string, both required.
 */
package com.sydarix.qub.common.database

import androidx.annotation.Keep

@Keep
data class ContentToSynchroniseBody(
    val id: String,
    val mediaType: String
)
