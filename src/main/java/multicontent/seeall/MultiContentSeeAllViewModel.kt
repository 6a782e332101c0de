/*
 * Loads a see-all list of mixed content cards for a slug and exposes it as a read-only state flow.
 * load shows progress and calls the use case in viewModelScope. On success it maps each content
 * DTO through the card factory; on failure it pushes the exception as a screen event.
 */
package multicontent.seeall

import androidx.lifecycle.viewModelScope
import annotations.Keep2
import app.content.mapper2.SeeAllCardFactory
import app.uistate.ItemUiState
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.PosterDto
import com.sydarix.qub.toolbox.BaseViewModel
import com.sydarix.qub.toolbox.ConsumableEvent
import com.sydarix.qub.toolbox.seeAll.SeeAllMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import screen.Screen
import screen.ScreenRepository
import usecase.GetEntityDetailsWithProgressionUseCase

@Keep2
class MultiContentSeeAllViewModel(
    private val getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    private val mixedContentItemUiStateFactory: SeeAllCardFactory,
    qubNavigationService: ScreenRepository?
) : BaseViewModel(qubNavigationService = qubNavigationService) {

    /**
     * Starts empty, so collectors see no cards until a successful load replaces the list.
     */
    private val contentsState = MutableStateFlow<List<ItemUiState>>(emptyList())
    val contents = contentsState.asStateFlow()

    /**
     * True when every loaded item is a PosterDto or FeedDto; an empty list also gives true because
     * all() holds vacuously.
     */
    var isPosterOrFeedOnly = false
        private set

    fun openSeeAll(title: String, slug: String, mediaType: String, owner: String) {
        // The title is sent as SCREEN_NAME, and mediaType and owner go as raw strings under
        // MEDIA_TYPES and OWNER.
        pushScreenEvent(
            Screen(
                name = "QUB_SCREEN_MULTI_CONTENT_SEE_ALL", params = mapOf(
                    "SCREEN_NAME" to title,
                    "SLUG" to slug,
                    "MEDIA_TYPES" to mediaType,
                    "OWNER" to owner,
                )
            )
        )
    }

    fun load(slug: String, sliderTitle: String?) {
        progressVisibility.value = true
        viewModelScope.launch {
            val result = getEntityDetailsWithProgressionUseCase(slug)
            // Safe calls send a null result or null data to the error branch, the same as a
            // non-success status.
            if (result?.status == Status.SUCCESS && result?.data != null) {
                isPosterOrFeedOnly = result!!.data!!.contents.all { it is PosterDto || it is FeedDto }
                // The list is replaced wholesale; sliderTitle, which may be null, is passed
                // through as the tracking source.
                contentsState.value = result.data!!.contents.map {
                    mixedContentItemUiStateFactory.createSeeAllCard(
                        contentDto = it,
                        seeAllMode = SeeAllMode.DEFAULT,
                        trackingSourceType = sliderTitle
                    )
                }

            } else {
                // result?.exception is null when the use case returned null.
                screenEvents.value = ConsumableEvent(result?.exception)
            }
            // Progress is cleared after either branch, so it stays visible until the use case
            // returns.
            progressVisibility.value = false
        }
    }

}
