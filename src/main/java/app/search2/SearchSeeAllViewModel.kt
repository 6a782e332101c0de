/*
 * Runs a see-all search for one search type and exposes the resulting cards as a state flow.
 * setSearchType must come before load, because load derives typology and sub-typology from the
 * stored type, which otherwise stays UNKNOWN. load shows progress and calls the search source in
 * the view model scope. On success it maps each returned content item to a see-all card; otherwise
 * it publishes the result's exception as a screen event. It then hides progress. selectContent
 * hands a chosen item to the content store.
 */
package app.search2

import androidx.lifecycle.viewModelScope
import app.catalog.SearchSource
import app.content.mapper2.SeeAllCardFactory
import app.library.store.ContentStore
import app.search4.toSubTypologyValue
import app.search4.toTypology
import app.uistate.ItemUiState
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.SearchTypeItem
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseViewModel
import com.sydarix.qub.toolbox.ConsumableEvent
import com.sydarix.qub.toolbox.seeAll.SeeAllMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import screen.Screen
import screen.ScreenRepository

class SearchSeeAllViewModel(
    private val qubSeeAllSearchUseCase: SearchSource,
    private val searchStateService: ContentStore,
    private val mixedContentItemUiStateFactory: SeeAllCardFactory,
    qubNavigationService: ScreenRepository
): BaseViewModel(qubNavigationService = qubNavigationService) {

    private val searchResults: MutableStateFlow<List<ItemUiState>> =
        MutableStateFlow(emptyList())
    val searchResultsFlow: StateFlow<List<ItemUiState>> = searchResults.asStateFlow()

    private var searchTypeItem: SearchTypeItem = SearchTypeItem.UNKNOWN

    fun setSearchType(searchTypeItem: SearchTypeItem) {
        this.searchTypeItem = searchTypeItem
        val screenArguments = mapOf(
            "MEDIA_TYPES" to toTypology(searchTypeItem).value
        )
        // Each call pushes another screen event, tagged with the typology value under MEDIA_TYPES.
        pushScreenEvent(Screen("QUB_SCREEN_SEARCH_SEE_ALL", screenArguments))
    }

    fun load(query: String, trackingSourceType: String) {
        progressVisibility.value = true

        viewModelScope.launch {
            val result = qubSeeAllSearchUseCase.search(
                query = query,
                typology = toTypology(searchTypeItem),
                subTypology = toSubTypologyValue(searchTypeItem),
            )
            // Both a success status and non-null data are required, so a success with null data
            // falls into the error branch.
            if (result.status == Status.SUCCESS
                && result.data != null
            ) {

                searchResults.value = result.data!!.map {
                    mixedContentItemUiStateFactory.createSeeAllCard(
                        contentDto = it,
                        seeAllMode = SeeAllMode.SEARCH_SEE_ALL,
                        trackingSourceType = trackingSourceType
                    )
                }
            } else {
                screenEvents.value = ConsumableEvent(result.exception)
            }

            // This runs after either branch, so progress is hidden whether results or an error
            // were published.
            progressVisibility.value = false
        }
    }

    fun selectContent(contentDto: ContentDto) {
        searchStateService.addContent(contentDto)
    }
}
