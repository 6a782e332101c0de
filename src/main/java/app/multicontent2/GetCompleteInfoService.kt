/*
 * Keeps item UI states current after the user acts on them. onItemAction pulls the content out of
 * a card-provider state and routes it to one of three paths: a favorite-flag refresh for lists
 * holding TelneVex items, a transaction-based rebuild for custom pages, or timed re-resolution for
 * video streams. Every result goes out on the one shared flow returned by getItemStates.
 * Video-stream work launches coroutines in the scope stored by setListener, so that call must come
 * first. Carousel updates go through a mutex-guarded map keyed by carousel id, so concurrent
 * stream refreshes build on each other's output instead of overwriting it.
 */
package app.multicontent2

import annotations.Keep2
import app.content.mapper2.ContainerItemUiStateFactory
import app.transaction.TransactionService
import app.ui.mapper.CustomPageItemFactory
import app.ui.mapper.VideoStreamItemFactory
import app.uistate.AbstractUiState
import app.uistate.CardProvider
import app.uistate.ContentUiState
import app.uistate.ItemUiState
import app.uistate.UiState2
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.TelneVexDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.toolbox.multicontent.state.ContainerOverlayMode
import media.useCase.favorite.GetStateFavoriteUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import media.video.applyCurrentSchedule
import media.video.getTimeRemainingMillis
import media.video.hasScheduleMatchingEndDate

/**
 * A service that is responsible to keep ui states up to date.
 */
@Keep2
class GetCompleteInfoService(
    private val getStateFavoriteUseCase: GetStateFavoriteUseCase,
    private val getRealEstateTransactionsUseCase: TransactionService,
    private val standaloneCustomPageItemUiStateBuilder: CustomPageItemFactory,
    private val standaloneVideoStreamItemUiStateBuilder: VideoStreamItemFactory,
    private val cardItemUiStateFactory: ContainerItemUiStateFactory,
) : ContentItemActions {

    /**
     * Reading this before setListener has run throws UninitializedPropertyAccessException, which a
     * video-stream action would trigger.
     */
    private lateinit var coroutineScope: CoroutineScope

    // Only the first scope handed in is kept
    override fun setListener(coroutineScope: CoroutineScope) {
        if (!this::coroutineScope.isInitialized) {
            this.coroutineScope = coroutineScope
        }
    }

    /**
     * With no replay and no extra buffer, emit waits for active collectors, and states emitted
     * while nothing collects are dropped.
     */
    private val mutableUiStates = MutableSharedFlow<UiState2>()
    private val uiStates = mutableUiStates

    // Latest carousel state per carousel id (not per content list, whose hash changes as its
    // streams update), shared by all video-stream updates of that carousel
    private val latestCarouselStates = ConcurrentHashMap<String, AbstractUiState.CarouselUiState>()
    private val carouselStateMutex = Mutex()

    override fun getItemStates(): SharedFlow<UiState2> {
        return uiStates
    }

    /**
     * The order of the checks decides overlaps. A list holding both TelneVex and video-stream
     * items takes only the favorite path. Content that matches no branch, or that cannot be
     * extracted, is ignored.
     */
    override suspend fun onItemAction(itemUiState: UiState2) {
        val content = extractContent(itemUiState) ?: return
        when {
            content.containsTelneVex() -> getCompleteStateForInstantStories(itemUiState)
            content is CustomPageDto -> getCompleteStateForCustomPage(content)
            content.containsVideoStream() -> scheduleNextResolve(itemUiState)
        }
    }

    /**
     * Returns null unless the state is a CardProvider whose card is a Configuration2, so every
     * other state is a no-op for onItemAction.
     */
    private fun extractContent(itemUiState: UiState2): ContentDto? {
        return (itemUiState as? CardProvider)
            ?.card
            ?.let { it as? ContentUiState.Configuration2 }
            ?.content
    }

    private suspend fun getCompleteStateForInstantStories(itemUiState: UiState2) {
        // Only carousel states can be updated, so any other state is dropped here.
        val carousel = itemUiState as? AbstractUiState.CarouselUiState ?: return
        // containsTelneVex is true only for a ContentListDto, so this cast relies on the
        // dispatch in onItemAction.
        val dto = extractContent(itemUiState) as ContentListDto
        val response = getStateFavoriteUseCase.getFavoriteStates(dto.contents)
        // On failure nothing is emitted, so collectors keep the previous carousel state.
        if (response.status != Status.SUCCESS) {
            // TODO handle error case
            return
        }
        // A null payload is treated as nothing being in the library, so every flag becomes false.
        val listOfIdsInLibrary = response.data?.map { it.id } ?: emptyList()
        // Items already in the library come first
        val listItemsUpdated = carousel.updateInLibraryFlags(listOfIdsInLibrary)
            .sortedWith { itemUiState1, itemUiState2 ->
                compareValues(
                    listOfIdsInLibrary.contains(itemUiState2.itemId),
                    listOfIdsInLibrary.contains(itemUiState1.itemId)
                )
            }
        // The emitted carousel holds only CardTwenty items, because updateInLibraryFlags removes
        // every other item type.
        val carouselWithFlagsSet = carousel.copy(
            items = listItemsUpdated
        )
        mutableUiStates.emit(carouselWithFlagsSet)
    }

    private fun AbstractUiState.CarouselUiState.updateInLibraryFlags(
        listOfIdsInLibrary: List<String>
    ): List<ItemUiState.CardTwentyItemUiState> {
        // Items that are not CardTwentyItemUiState are removed, not passed through unchanged.
        return items.mapNotNull { itemUiState ->
            if (itemUiState !is ItemUiState.CardTwentyItemUiState) {
                null
            } else {
                itemUiState.copy(
                    isInLibrary = listOfIdsInLibrary.contains(itemUiState.itemId)
                )
            }
        }
    }

    private suspend fun getCompleteStateForCustomPage(customPageDto: CustomPageDto) {
        // The transactions are fetched without reference to the page, and all of them are handed
        // to the builder.
        val response = getRealEstateTransactionsUseCase.getTransactions()
        if (response.status != Status.SUCCESS) {
            // TODO handle error case properly
            return
        }
        val emittableState =
            standaloneCustomPageItemUiStateBuilder.buildCustomPageItemUiState(
                customPageDto,
                transactions = response.data ?: emptyList(),
                completeInfoNeeded = false
            )
        mutableUiStates.emit(emittableState)
    }

    private fun ContentDto.containsTelneVex(): Boolean =
        this is ContentListDto && this.contents.any { it is TelneVexDto }

    /**
     * && binds tighter than ||, so a lone VideoStreamDto matches, and so does a ContentListDto
     * with at least one stream.
     */
    private fun ContentDto.containsVideoStream(): Boolean =
        this is VideoStreamDto || this is ContentListDto && this.contents.any { it is VideoStreamDto}

    private fun scheduleNextResolveCarousel(itemUiState: UiState2) {
        val content = extractContent(itemUiState) ?: return
        val itemsToResolve = when (content) {
            is ContentListDto -> content.contents.filterIsInstance<VideoStreamDto>()
            else -> emptyList()
        }
        (itemUiState as? AbstractUiState.CarouselUiState)?.let { latestCarouselStates[it.id] = it }
        for (item in itemsToResolve) {
            // Streams whose schedule does not match an end date are never refreshed by this path.
            if (item.hasScheduleMatchingEndDate()) {
                // Each matching stream gets its own coroutine, and each one works from the
                // latest shared carousel state.
                coroutineScope.launch {
                    item.delayAndUpdateVideoStream()
                    emitNewVideoStreamCarouselUiState(
                        oldState = itemUiState,
                        newContentDto = item
                    )
                }
            }
        }
    }

    /**
     * Suspends for the remaining time, then calls applyCurrentSchedule on this same DTO, which the
     * following state build reads.
     */
    private suspend fun VideoStreamDto.delayAndUpdateVideoStream() {
        delay(timeMillis = getTimeRemainingMillis())
        applyCurrentSchedule()
    }

    private suspend fun emitNewVideoStreamCarouselUiState(
        oldState: UiState2,
        newContentDto: VideoStreamDto
    ) {
        val key = (oldState as? AbstractUiState.CarouselUiState)?.id
        val newState = carouselStateMutex.withLock {
            // Prefers the most recent stored state for this carousel, so an update that finished
            // earlier is not lost. It falls back to the passed state when nothing is stored.
            val oldCarousel = key?.let { latestCarouselStates[it] }
                ?: oldState as AbstractUiState.CarouselUiState
            val newItemUiState =
                cardItemUiStateFactory.createItemUiState(
                    contentDto = newContentDto,
                    oldCarousel.contentListTypeEnum,
                    oldCarousel.presentationFormatEnum,
                    ContainerOverlayMode.NONE,
                )
            // Items are matched by id. If no item has the rebuilt item's id, the carousel is
            // re-emitted unchanged.
            val newItems = oldCarousel.items.map {
                if (it.id == newItemUiState.id) newItemUiState else it
            }
            // Storing and emitting inside the lock means the next waiting update starts from this
            // result. The lock is also held while collectors receive the emit.
            oldCarousel.copy(items = newItems).also {
                if (key != null) latestCarouselStates[key] = it
                mutableUiStates.emit(it)
            }
        }

        // Reschedules this stream from the state just built, so refreshes keep chaining for as
        // long as the schedule still matches an end date.
        if (newContentDto.hasScheduleMatchingEndDate()) {
            coroutineScope.launch {
                newContentDto.delayAndUpdateVideoStream()
                emitNewVideoStreamCarouselUiState(
                    oldState = newState,
                    newContentDto = newContentDto
                )
            }
        }
    }

    private fun scheduleNextResolveStandalone(videoStreamDto: VideoStreamDto) {
        if (videoStreamDto.hasScheduleMatchingEndDate()) {
            // Each cycle launches a new coroutine instead of looping, and
            // emitNewStandaloneVideoStreamUiState calls back here to start the next wait.
            coroutineScope.launch {
                videoStreamDto.delayAndUpdateVideoStream()
                emitNewStandaloneVideoStreamUiState(videoStreamDto)
            }
        }
    }

    private suspend fun emitNewStandaloneVideoStreamUiState(videoStreamDto: VideoStreamDto) {
        val newPlayerUiState =
            standaloneVideoStreamItemUiStateBuilder.buildVideoStreamItemUiState(videoStreamDto, false)
        mutableUiStates.emit(newPlayerUiState)
        // Rescheduling comes after the emit, so each schedule step publishes its state before the
        // next wait begins.
        scheduleNextResolveStandalone(videoStreamDto)
    }

    /**
     * A bare VideoStreamDto is refreshed as a standalone player. Anything else is treated as a
     * carousel list.
     */
    private fun scheduleNextResolve(itemUiState: UiState2) {
        val content = extractContent(itemUiState) ?: return
        if(content is VideoStreamDto) {
            scheduleNextResolveStandalone(content)
        } else {
            scheduleNextResolveCarousel(itemUiState)
        }
    }

}
