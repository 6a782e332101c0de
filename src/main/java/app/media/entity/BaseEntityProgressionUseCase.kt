/*
 * Attaches user progression to fetched content by mutating it in place. processContent picks a
 * branch from the runtime type of the item. Most branches gather child items into one list and
 * pass it to manageProgression along with the shared progression API. A single video instead gets
 * its progress field set directly from fetchProgressionBody. Shows and video parents merge season
 * contents with associated entity contents, and flattenEpisodes then swaps each season for its
 * episodes. Subclasses call processContent after a fetch and then return the same object.
 */
package app.media.entity

import app.progression.ProgressionRemoteApi
import com.sydarix.qub.common.media.dto.AudioSeasonDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoSeasonDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.progression.dto.ProgressionDto
import media.util.manageProgression

abstract class BaseEntityProgressionUseCase(
    private val progressionUseCase: ProgressionRemoteApi,
) {
    private suspend fun processAudioShow(audioShowDto: AudioShowDto) {
        processSeasonsAndEntities(audioShowDto.seasons?.contents, audioShowDto.associatedEntities)
    }

    private suspend fun processContentList(contentListDto: ContentListDto) {
        manageProgression(progressionUseCase, contentListDto.contents)
    }

    /**
     * processContent falls back to this for any type it does not match. It joins the contents of
     * every list in listOfContentList in order, so an item with no lists still reaches
     * manageProgression, with an empty list.
     */
    private suspend fun processContentOfContentList(data: ContentDto) {
        val contents = mutableListOf<ContentDto>()
        data.listOfContentList.forEach { contentList ->
            contents.addAll(contentList.contents)
        }
        manageProgression(progressionUseCase, contents)
    }

    private suspend fun processRadioBlock(data: RadioBlockDto) {
        // A null segments list skips manageProgression entirely, whereas
        // processContentOfContentList still calls it with an empty list.
        data.segments?.let { segments ->
            manageProgression(progressionUseCase, segments)
        }
    }

    private suspend fun processSeasonsAndEntities(
        seasonsContents: List<ContentDto>?,
        associatedEntities: List<ContentListDto>
    ) {
        // Null seasons start as an empty list. For example, two seasons plus one associated entity
        // holding three contents give five entries before flattening.
        val dataList = seasonsContents?.toMutableList() ?: mutableListOf()
        val associatedContent = mutableListOf<ContentDto>()

        associatedEntities.forEach { entity ->
            associatedContent.addAll(entity.contents)
        }

        dataList.addAll(associatedContent)

        val combinedList = flattenEpisodes(dataList)
        manageProgression(progressionUseCase, combinedList)
    }

    private suspend fun updateProgressionForVideo(data: VideoDto) {
        val progression: ProgressionDto? = progressionUseCase.fetchProgressionBody(
            data.id,
            data.referenceId
        )?.data
        // A null response or null data resets progress to 0.0, overwriting any value the video
        // already carried.
        data.progress = progression?.progress ?: 0.0
    }

    private suspend fun processVideoParent(data: VideoParentDto) {
        processSeasonsAndEntities(data.seasons?.contents, data.associatedEntities)
    }

    private fun flattenEpisodes(contentList: List<ContentDto>): List<ContentDto> {
        val flattenedList = mutableListOf<ContentDto>()

        // Items that are neither seasons nor videos are dropped here, so associated content of
        // other types never reaches manageProgression. For example, a video season with episode
        // lists of 4 and 2 plus one video yields 7 items.
        contentList.forEach { item ->
            when (item) {
                is VideoSeasonDto -> {
                    item.episodesLists?.forEach { episodesList ->
                        flattenedList.addAll(episodesList.contents)
                    }
                }

                is VideoDto -> {
                    flattenedList.add(item)
                }

                is AudioSeasonDto -> {
                    item.episodesLists?.forEach { episodesList ->
                        flattenedList.addAll(episodesList.contents)
                    }
                }
            }
        }

        return flattenedList
    }


    suspend fun <T : ContentDto> processContent(data: T) {
        // when takes the first branch that matches, so a DTO matching several of these types is
        // handled by the earliest one. Anything unmatched is treated as a holder of content lists.
        when (data) {
            is VideoDto -> updateProgressionForVideo(data)

            is VideoParentDto -> processVideoParent(data)

            is ContentListDto -> processContentList(data)

            is AudioShowDto -> processAudioShow(data)

            is RadioBlockDto -> processRadioBlock(data)

            else -> processContentOfContentList(data)
        }
    }
}
