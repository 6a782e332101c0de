/*
 * Lists one owner's content as a page set by offset and maxItems, optionally filtered by media
 * types or limited to downloads.
 */
package catalog

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

interface OwnerContentApi {
    suspend fun getOwnedContent(
        owner: ContentOwnerEnum,
        mediaTypeEnums: List<MediaTypeEnum>?,
        offset: Int,
        maxItems: Int,
        downloadsOnly: Boolean
    ): CommonResult<List<ContentDto>>

}
