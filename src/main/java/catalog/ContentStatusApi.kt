/*
 * Marks or unmarks one content item as a favorite, and looks up favorite status for a list as a
 * map keyed by content.
 */
package catalog

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto

interface ContentStatusApi{

    suspend fun markFavorite(
        contentDto: ContentDto?
    ): CommonResult<Boolean>

    suspend fun unmarkFavorite(
        contentDto: ContentDto?
    ):  CommonResult<Boolean>

    suspend fun getFavoriteStatus(
        contentList: List<ContentDto>
    ): CommonResult<Map<ContentDto, Boolean>>
}
