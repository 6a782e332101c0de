/*
 * Maps a content owner to the DTO enum constant of the same name, returning null when no constant
 * has that name.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.ContentOwner
import com.sydarix.qub.common.media.dto.ContentOwnerEnum

fun ContentOwner.toContentOwnerEnum(): ContentOwnerEnum? {
    return try {
        ContentOwnerEnum.valueOf(this.toString())
    } catch (e: IllegalArgumentException) {
        null
    }
}
