/*
 * Serves the ContentsSource contract by passing each request straight to OwnerContentApi and
 * returning its CommonResult unchanged.
 */
package app.library5

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import catalog.OwnerContentApi
import app.library3.ContentsSource

class LibraryContentFetcher(
    private val libraryRepository: OwnerContentApi,
) : ContentsSource {

    override suspend fun execute(
        owner: ContentOwnerEnum,
        mediaTypeEnums: List<MediaTypeEnum>?,
        limit: Int,
        offset: Int,
        downloadsOnly: Boolean,
    ): CommonResult<List<ContentDto>> {
        // The repository takes offset before limit, the reverse of this method's parameters, so
        // keep that order when either signature changes.
        return libraryRepository.getOwnedContent(
            owner,
            mediaTypeEnums,
            offset,
            limit,
            downloadsOnly
        )
    }
}
