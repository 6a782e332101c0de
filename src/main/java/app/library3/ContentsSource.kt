/*
 * Declares a suspending paged fetch of an owner's content as a wrapped ContentDto list, with an
 * optional media-type filter, an offset defaulting to 0 and a downloads-only flag that defaults to
 * off.
 */
package app.library3

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

interface ContentsSource {
    suspend fun execute(
        owner: ContentOwnerEnum,
        mediaTypeEnums: List<MediaTypeEnum>?,
        limit: Int,
        offset: Int = 0,
        downloadsOnly: Boolean = false,
    ): CommonResult<List<ContentDto>>
}
