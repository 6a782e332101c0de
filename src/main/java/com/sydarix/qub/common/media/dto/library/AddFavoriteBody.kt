/*
 * Holds an id, a media type and an optional owner as one immutable value.
 */
package com.sydarix.qub.common.media.dto.library

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.ContentOwnerEnum

@Keep
data class AddFavoriteBody(val id: String, val mediaType: MediaTypeEnum, val owner: ContentOwnerEnum?)
