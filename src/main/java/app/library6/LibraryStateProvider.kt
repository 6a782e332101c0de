/*
 * Tracks whether content items are favorites by calling QubService to add, remove and look up
 * library state, implementing ContentStatusApi. Each public entry point checks its input and then
 * uses a private chain. The favorite add and delete wrappers, and getFavoriteStatus itself, switch
 * to Dispatchers.IO and turn thrown exceptions into CommonResult.error. The inner *Result methods
 * turn a service response into success when isSuccessful is true, and otherwise into an error
 * carrying the response message. markFavorite resolves the media type before sending it, and the
 * class holds no state beyond the service.
 */
package app.library6

import catalog.ContentStatusApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoSubTypologyEnum
import com.sydarix.qub.common.media.dto.library.AddFavoriteBody
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.content.model.toMediaType
import service.QubService

class LibraryStateProvider(
    private val qubService: QubService
) : ContentStatusApi {

    /**
     * Runs the request on the IO dispatcher so callers can stay on any context, and wraps any
     * thrown exception as an error result.
     */
    private suspend fun addFavorite(
        contentId: String,
        mediaType: MediaTypeEnum,
        owner: ContentOwnerEnum?
    ): CommonResult<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                addFavoriteResult(contentId, mediaType, owner)
            } catch (e: Exception) {
                CommonResult.error(e)
            }
        }
    }

    private suspend fun addFavoriteResult(
        id: String,
        mediaType: MediaTypeEnum,
        owner: ContentOwnerEnum?
    ): CommonResult<Boolean> {
        // An empty id never reaches the service and yields an argument-less error.
        return if (id.isNotEmpty()) {
            with(
                qubService.addFavorite(
                    body = AddFavoriteBody(
                        id = id,
                        mediaType = mediaType,
                        owner = owner
                    )
                )
            ) {
                // A null response is treated as failure, giving an Exception built from a null
                // message.
                if (this?.isSuccessful == true) {
                    CommonResult.success(true)
                } else CommonResult.error(Exception(this?.message()))
            }
        } else {
            CommonResult.error()
        }
    }


    /**
     * Stories are always sent as ARTICLE with their own owner and skip resolveMediaType.
     */
    private suspend fun addStoryFavorite(storyDto: StoryDto): CommonResult<Boolean> {
        return addFavorite(
            contentId = storyDto.id,
            mediaType = MediaTypeEnum.ARTICLE,
            owner = storyDto.owner
        )
    }

    private suspend fun deleteFavorite(contentId: String): CommonResult<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                deleteFavoriteResult(contentId)
            } catch (e: Exception) {
                CommonResult.error(e)
            }
        }
    }

    private suspend fun deleteFavoriteResult(contentId: String): CommonResult<Boolean> {
        with(
            qubService.deleteFavorite(id = contentId)
        ) {
            return if (this?.isSuccessful == true) {
                CommonResult.success(true)
            } else CommonResult.error(Exception(this?.message()))
        }
    }

    /**
     * A null or empty id makes no call, so result is null, its status is not ERROR and the method
     * reports success. Any delete failure is replaced by a new Exception without the original
     * cause.
     */
    private suspend fun deleteFavorites(id: String?): CommonResult<Boolean> {
        (if (id != null && id.isNotEmpty()) deleteFavorite(id) else null)
            .let { result ->
                return if (result?.status != Status.ERROR) CommonResult.success(true) else CommonResult.error(
                    Exception()
                )
            }
    }

    private fun buildStateMap(
        contentsList: List<ContentDto>,
        idStateMap: Map<String, Boolean>?
    ): CommonResult<Map<ContentDto, Boolean>> {
        val resultMap = mutableMapOf<ContentDto, Boolean>()
        // When the service map is null or empty the result is an empty map, not one with every
        // item false. Otherwise ids missing from the map map to false, e.g. items A("1") and
        // B("2") with {"1": true} give {A: true, B: false}.
        if (idStateMap?.isNotEmpty() == true) contentsList.forEach { contentItem ->
            resultMap[contentItem] = idStateMap?.get(contentItem.contentId) == true
        }
        return CommonResult.success(resultMap)

    }

    private suspend fun getContentLibraryStateResult(contentIdList: List<String>): CommonResult<Map<String, Boolean>> {
        with(qubService.getContentLibraryState(body = contentIdList)) {
            return if (this?.isSuccessful == true)
                // A successful response with a null body still becomes success, with null data.
                CommonResult.success(this.body())
            else CommonResult.error(Exception(this?.message()))
        }
    }

    /**
     * Only empty ids are dropped, so the request list can be shorter than contentList.
     */
    private fun filterNonBlankIds(contentList: List<ContentDto>): List<String> =
        contentList.map { contentDto -> contentDto.contentId }.filter { it.isNotEmpty() }

    /**
     * EPISODE is checked first, so an EPISODE item that is also a VideoParentDto goes through the
     * video rule.
     */
    private fun resolveMediaType(mediaType: MediaTypeEnum, content: ContentDto): MediaTypeEnum =
        when {
            mediaType == MediaTypeEnum.EPISODE -> resolveVideoMediaType(mediaType, content as? VideoDto)
            content is VideoParentDto -> resolveVideoParentMediaType(mediaType, content)
            else -> mediaType
        }

    private fun resolveVideoMediaType(mediaType: MediaTypeEnum, videoDto: VideoDto?): MediaTypeEnum =
        videoDto?.subTypology?.let { subTypology ->
            when (subTypology) {
                // Only a subTypology equal to the EPISODE value keeps EPISODE; any other value
                // becomes VIDEO, and a non-VideoDto or null subTypology keeps the given type.
                VideoSubTypologyEnum.EPISODE.value -> mediaType
                else -> MediaTypeEnum.VIDEO
            }
        } ?: mediaType

    /**
     * Falls back to the given type when there is no subTypology or toMediaType returns null.
     */
    private fun resolveVideoParentMediaType(
        mediaType: MediaTypeEnum,
        videoParentDto: VideoParentDto?
    ): MediaTypeEnum =
        videoParentDto?.subTypology?.let { subTypology ->
            toMediaType(subTypology) ?: mediaType
        } ?: mediaType

    override suspend fun markFavorite(contentDto: ContentDto?): CommonResult<Boolean> {
        // StoryDto is matched first, so its own media type field is never read here.
        return when (contentDto) {
            is StoryDto -> addStoryFavorite(contentDto)

            else -> {
                val mediaType = contentDto?.mediaType

                // Missing content or media type fails without a service call.
                if (contentDto == null || mediaType == null) {
                    CommonResult.error()
                } else {
                    addFavorite(
                        contentId = contentDto.contentId,
                        mediaType = resolveMediaType(mediaType, contentDto),
                        owner = contentDto.owner
                    ) ?: CommonResult.error()
                }
            }
        }
    }

    override suspend fun unmarkFavorite(contentDto: ContentDto?): CommonResult<Boolean> {
        return if (contentDto != null) {
            deleteFavorites(id = contentDto.contentId)
        } else {
            CommonResult.error()
        }
    }

    override suspend fun getFavoriteStatus(contentsList: List<ContentDto>): CommonResult<Map<ContentDto, Boolean>> {
        return withContext(Dispatchers.IO) {
            try {
                // The lookup's status is not checked: only its data reaches buildStateMap, so a
                // failed lookup with null data becomes a successful empty map.
                getContentLibraryStateResult(
                    contentIdList = filterNonBlankIds(contentsList)
                ).let { idStateMap ->
                    buildStateMap(contentsList, idStateMap.data)
                }
            } catch (e: Exception) {
                CommonResult.error(e)
            }
        }
    }
}
