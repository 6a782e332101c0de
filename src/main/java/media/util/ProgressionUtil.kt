/*
 * Loads playback progress for video, audio and radio block contents in one remote call and writes
 * it back onto those same objects. manageProgression filters the contents and gathers their ids,
 * and a radio block supplies its uncut audio's id. applyProgression matches each returned
 * progression by id.
 */
package media.util

import app.progression.ProgressionRemoteApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.progression.dto.ProgressionDto

internal suspend fun manageProgression(
    progressionUseCase: ProgressionRemoteApi,
    allContents: List<ContentDto>
) {
    // Progression only for videos and audios
    val allContentsForProgression = allContents.filter {
        it is VideoDto || it is AudioDto || it is RadioBlockDto
    }

    if (allContentsForProgression.isEmpty()) return

    // Radio blocks without uncut audio, and any id resolving to null, are left out of the request.
    val contentsIdsToGetProgression = allContentsForProgression.mapNotNull {
        if (it is RadioBlockDto) it.uncutAudio?.contentId else it.contentId
    }

    val progressionsResult = progressionUseCase.fetchProgressions(contentsIdsToGetProgression)

    applyProgression(progressionsResult, allContentsForProgression)
}

internal fun applyProgression(
    result: CommonResult<List<ProgressionDto>>?,
    contents: List<ContentDto>
) {
    val radioBlocks = contents.filterIsInstance<RadioBlockDto>()
    val simpleContents = contents.filter { it !is RadioBlockDto }

    // A null result or null data changes nothing; if two progressions share an id, the later one
    // wins.
    result?.data?.forEach { progression ->
        simpleContents.filter { it.contentId == progression.contentId }.forEach { simple ->
            simple.progress = progression.progress
        }
        // A matching radio block gets the progress both on itself and on its uncut audio.
        radioBlocks.filter { it.uncutAudio?.contentId == progression.contentId }.forEach { radio ->
            radio.progress = progression.progress
            radio.uncutAudio?.progress = progression.progress
        }
    }
}
