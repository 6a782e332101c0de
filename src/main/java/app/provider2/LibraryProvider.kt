/*
 * Fetches one page of library content from the content service, filtered by owner and media types
 * and paged by limit and offset, and maps the entries to ContentDto. Every failure path ends in
 * CommonResult.error.
 */
package app.provider2

import app.library.paging.ContentPager
import app.mapper.toContentDtos
import com.sydarix.pfu.mobile.service.v2.model.ReferenceEntity
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import content.api.ContentService

internal class LibraryProvider(
    private val qubService: ContentService
) : ContentPager {

    override suspend fun fetchContent(
        owner: ContentOwnerEnum,
        mediaTypeEnums: List<MediaTypeEnum>?,
        limit: Int,
        offset: Int
    ): CommonResult<List<ContentDto>> {
        return try {
            val ownerValue = toOwnerValue(owner)
            // A null media type list is sent as an empty list.
            val assetTypes = mediaTypeEnums?.map { it.value } ?: emptyList()
            val response = qubService.getLibrary(
                target = ownerValue,
                mediaTypes = assetTypes,
                limit = limit,
                offset = offset
            )
            when {
                response != null && response.isSuccessful -> {
                    // The body is cast without a null check, so a null body makes the cast throw,
                    // and the catch below turns that into an error result.
                    val dtoList = (response.body() as List<ReferenceEntity>).toContentDtos()
                    CommonResult.success(dtoList)
                }

                else -> CommonResult.error(Exception(response?.message()))
            }
        } catch (e: Exception) {
            CommonResult.error(e)
        }
    }

    private fun toOwnerValue(owner: ContentOwnerEnum): String? {
        return when (owner) {
            // ALL is the one owner sent as a null target; every other owner sends its value.
            ContentOwnerEnum.ALL -> null
            else -> owner.value
        }
    }
}
