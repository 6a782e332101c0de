/*
 * Serves a content owner's library pages either from local downloads or from a remote pager with a
 * local fallback. getOwnedContent picks the path by downloadsOnly. The remote path builds a
 * RemoteFetchTask for each request, which widens episode-only type lists, calls the pager and
 * removes the returned items from the library cache. That task's local path reuses the downloads
 * lookup. The downloads source may be null, and then the local path returns an empty list.
 */
package app.media.library2

import app.library.ContentLibrary
import app.library.paging.ContentPager
import catalog.OwnerContentApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import connectivity.FallbackDataSource
import media.download2.DownloadApi

class LibraryRepository(
    private val remoteLibraryProvider: ContentPager,
    private val localLibraryProvider: DownloadApi?,
    private val libraryDataCache: ContentLibrary,
) :
    OwnerContentApi {
    override suspend fun getOwnedContent(
        owner: ContentOwnerEnum,
        mediaTypeEnums: List<MediaTypeEnum>?,
        offset: Int,
        maxItems: Int,
        downloadsOnly: Boolean,
    ): CommonResult<List<ContentDto>> {
        // With downloadsOnly set, owner, offset and maxItems are not used.
        return if (downloadsOnly) {
            fetchLocalContent(mediaTypeEnums)
        } else {
            fetchRemoteContent(owner, mediaTypeEnums, offset, maxItems)
        }
    }

    // Fetch local downloads
    private suspend fun fetchLocalContent(mediaTypeEnums: List<MediaTypeEnum>?): CommonResult<List<ContentDto>> {
        val outList = mutableListOf<ContentDto>()
        if (mediaTypeEnums == null) {
            return CommonResult.success(outList)
        }
        // Only PODCAST_EPISODE adds anything, namely the downloaded audios; a type listed twice
        // adds them twice, and a null provider or null data adds nothing.
        mediaTypeEnums.forEach { mediaType ->
            when (mediaType) {
                MediaTypeEnum.PODCAST_EPISODE -> {
                    localLibraryProvider?.getAudios()?.data?.let {
                        outList.addAll(it)
                    }
                }

                else -> {}
            }
        }
        return CommonResult.success(outList)
    }

    // Fetch from remote and handle caching
    private suspend fun fetchRemoteContent(
        owner: ContentOwnerEnum,
        mediaTypeEnums: List<MediaTypeEnum>?,
        offset: Int,
        maxItems: Int,
    ): CommonResult<List<ContentDto>> {
        // The paging values travel inside the task because its fetch methods take only a Unit
        // input.
        val task = RemoteFetchTask(owner, mediaTypeEnums, maxItems, offset)
        return task.apply()
    }

    // Requests made only of episodes are widened to episodes and videos
    private fun filterMediaTypes(mediaTypeEnums: List<MediaTypeEnum>?): List<MediaTypeEnum> {
        if (mediaTypeEnums.isNullOrEmpty()) {
            return emptyList()
        }

        // True as soon as one type differs from EPISODE, so [EPISODE, VIDEO] is kept as is while
        // [EPISODE, EPISODE] is widened; an empty or null list gives an empty list.
        val allButPodcastEpisodesAndMovies = mediaTypeEnums.any { it != MediaTypeEnum.EPISODE }

        return if (allButPodcastEpisodesAndMovies) {
            mediaTypeEnums
        } else {
            listOf(MediaTypeEnum.EPISODE, MediaTypeEnum.VIDEO)
        }
    }

    // Task to handle remote fetch with fallback to local
    inner class RemoteFetchTask(
        private val owner: ContentOwnerEnum,
        private val mediaTypeEnums: List<MediaTypeEnum>?,
        private val maxItems: Int,
        private val offset: Int,
    ) : FallbackDataSource<Unit, List<ContentDto>>() {
        override suspend fun fetchRemote(input: Unit?): CommonResult<List<ContentDto>> {
            val result = remoteLibraryProvider.fetchContent(
                owner = owner,
                mediaTypeEnums = filterMediaTypes(mediaTypeEnums),
                limit = maxItems,
                offset = offset,
            )
            libraryDataCache.removeContents(result.data)
            return result
        }

        /**
         * Ignores offset and maxItems and returns every downloaded audio.
         */
        override suspend fun fetchLocal(input: Unit?): CommonResult<List<ContentDto>>
        {
            // Falls back to the local downloads
            return fetchLocalContent(mediaTypeEnums)
        }
    }
}
