package app.media3

import usecase.GetEntityDetailsUseCase
import usecase.TrackListUseCase
import com.sydarix.qub.common.EntityDetailsParams
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.MediaItem

class GetTrackListWithDetailsUseCase(
    private val getEntityDetailsUseCase: GetEntityDetailsUseCase
) : TrackListUseCase {
    // Replaces the list with the detailed version of its first audio stream, keeping that stream's uuid.
    override suspend fun execute(trackList: List<MediaItem>): List<MediaItem> {
        // Returns the list unchanged when it has no audio stream or the lookup gives no data;
        // otherwise every other item is dropped.
        return trackList.filterIsInstance<AudioStreamDto>().firstOrNull()?.let { track ->
            getEntityDetailsUseCase.execute<AudioStreamDto>(EntityDetailsParams(track.slug))?.data?.let { data ->
                data.uuid = track.uuid
                listOf(data)
            }
        } ?: trackList
    }
}
