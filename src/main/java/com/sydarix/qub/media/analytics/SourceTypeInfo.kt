/*
 * Holds a nullable id and media type; @Keep stops shrinkers renaming it.
 */
package com.sydarix.qub.media.analytics

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

@Keep
data class SourceTypeInfo(
    val id: String?,
    val mediaType: MediaTypeEnum?,
)
