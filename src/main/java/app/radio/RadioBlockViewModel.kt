/*
 * Holds one radio block for a screen. load fetches it once through the use case, and the image,
 * label, description and segment-card LiveData re-derive from it whenever it is posted. An
 * unsuccessful fetch posts the exception as a consumable screen event instead. The segment queries
 * read the current block value directly, so they return empty or false until a block has been
 * posted.
 */
package app.radio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.content.mapper2.SeeAllCardFactory
import app.content.model.getRatioImageUrl
import usecase.GetEntityDetailsWithProgressionUseCase
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.toolbox.BaseViewModel
import com.sydarix.qub.toolbox.ConsumableEvent
import kotlinx.coroutines.launch

class RadioBlockViewModel(
    private val getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    private val mixedContentItemUiStateFactory: SeeAllCardFactory
) : BaseViewModel() {

    val radioBlock = MutableLiveData<RadioBlockDto>()

    val imageUrl = radioBlock.map { it.images?.getRatioImageUrl(AspectRatioIdentifier.LARGE) }
    val label = radioBlock.map { it.label }
    val description = radioBlock.map { it.description }
    /**
     * Stays null when the block has no segments; otherwise each segment becomes one card.
     */
    val segmentItems = radioBlock.map { block ->
        block.segments?.map {
            mixedContentItemUiStateFactory.createSeeAllCard(
                contentDto = it
            )
        }
    }

    private suspend fun fetchRadioBlock(slug: String): CommonResult<RadioBlockDto>? {
        return getEntityDetailsWithProgressionUseCase.execute(slug)
    }

    /**
     * Keeps segments activating strictly after the current one, so one sharing its date is
     * dropped. Example: segments at 10:00 and 11:00 with the current one at 10:00 give [current,
     * 11:00]. With no current date, every segment is kept.
     */
    fun getUpcomingSegments(currentSegment: AudioDto?): List<MediaItem> {
        return (radioBlock.value?.segments?.filter {
            val currentDate = currentSegment?.getActivationDateTime()
            (currentDate == null || it.getActivationDateTime()?.isAfter(currentDate) == true)
        } ?: listOf()).toMutableList().also {
            if (currentSegment != null) {
                it.add(0, currentSegment) // add current segment as first
            }
        }
    }

    /**
     * Checks if any segment of the radio block has the [AudioDto.streamable] property set to true
     */
    fun hasStreamableSegment(): Boolean =
        radioBlock.value?.segments?.any { it.streamable == true } ?: false

    /**
     * Loads radio block with the target slug
     */
    fun load(slug: String) {
        // Only a posted value stops a reload, so calls made before the fetch posts each start
        // another fetch.
        if (radioBlock.value != null) {
            return // no need to reload if we already have a value
        }
        viewModelScope.launch {
            val result = fetchRadioBlock(slug)
            if (result?.status == Status.SUCCESS) {
                // A success with null data posts neither a block nor an event.
                radioBlock.postValue(result.data ?: return@launch)
            } else {
                // A null result also lands here and posts an event holding a null exception.
                screenEvents.postValue(ConsumableEvent(result?.exception))
            }
        }
    }
}
