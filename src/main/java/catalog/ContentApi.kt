/*
 * Fetches content asynchronously, either one item's details as a caller-chosen ContentDto subtype
 * or several items by reference id.
 */
package catalog

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.EntityDetailsParams
import com.sydarix.qub.common.media.dto.library.ContentDto

interface ContentApi{

     suspend fun <T : ContentDto> getContentDetails(
         params: EntityDetailsParams
     ): CommonResult<T>

     suspend fun getContentsByIds(
         referenceIds: List<String>
     ): CommonResult<List<ContentDto>>

}
