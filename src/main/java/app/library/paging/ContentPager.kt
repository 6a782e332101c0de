/*
 * Declares a single suspend fetch that returns one page of ContentDto items, sized by limit and
 * offset and wrapped in a CommonResult.
 */
package app.library.paging

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

interface ContentPager {
    suspend fun fetchContent(
        owner: ContentOwnerEnum,
        mediaTypeEnums: List<MediaTypeEnum>?,
        limit: Int,
        offset: Int
    ): CommonResult<List<ContentDto>>
}
