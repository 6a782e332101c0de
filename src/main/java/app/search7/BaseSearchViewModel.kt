package app.search7

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseViewModel
import com.sydarix.qub.toolbox.ConsumableEvent
import app.catalog.Searchable
import app.library.store.ContentStore
import app.content.mapper2.SeeAllCardFactory
import app.tracking.AnalyticsTracker
import app.uistate.ItemUiState
import screen.ScreenRepository
import kotlinx.coroutines.launch

/**
 * ViewModel for handling search functionality.
 */
@Keep
abstract class BaseSearchViewModel(
    private val searchUseCase: Searchable<List<ContentDto>>,
    private val searchStateService: ContentStore,
    qubNavigationService: ScreenRepository,
    private val mixedContentItemUiStateFactory: SeeAllCardFactory,
    private val analyticsEventService: AnalyticsTracker?
) : BaseViewModel(qubNavigationService = qubNavigationService) {

    // Can be observed for whenever search results come in.
    val results: MutableLiveData<List<ContentDto>> = MutableLiveData()

    // Can be observed to determine whether to display no results message instead of empty screen
    val noResults: MutableLiveData<Boolean> = MutableLiveData()

    // Emits the trimmed query whenever search() is invoked with a non-blank query.
    val query: MutableLiveData<String> = MutableLiveData()

    // Raw query as passed to search(), before trimming.
    val rawQuery: MutableLiveData<String?> = MutableLiveData()

    /**
     * Initiate a search request with [query].
     *
     * Note that [query] parameter accepts nullable value and you should pass in the current content of
     * the search field without any null or emptiness checks.
     */
    fun search(query: String?) {
        // Stored before trimming or checks, so observers also see null and blank input.
        rawQuery.value = query

        val formattedQuery = query?.trim()
        // A null, empty or whitespace-only query starts no request and leaves query, progress and
        // results untouched.
        if (!formattedQuery.isNullOrEmpty()) {
            progressVisibility.value = true
            this.query.value = formattedQuery
            viewModelScope.launch {
                val searchResponse = searchUseCase.search(formattedQuery)
                // Hidden before the status is checked, so the spinner stops on both error and
                // success.
                progressVisibility.value = false
                when (searchResponse.status) {
                    // On error, results and noResults keep their previous values, and the
                    // exception goes out as a one-shot screen event.
                    Status.ERROR ->
                        screenEvents.value =
                            ConsumableEvent(searchResponse.exception)

                    else ->
                        if (searchUseCase.isEmptyResponse(searchResponse.data)) {
                            // results is not cleared here, so results.value and getItemsOfType
                            // still return the previous search's items.
                            noResults.value = true
                        } else {
                            noResults.value = false
                            // noResults is set at once but results is posted, so observers can see
                            // noResults false before the new list arrives.
                            results.postValue(searchResponse.data)
                        }
                }
            }
        }

        // Runs on every call, including blank queries that started no search.
        trackSearchEvent()
    }

    /**
     * Track search event when user initiates a search query
     */
    private fun trackSearchEvent() {
        // Does nothing when no tracker was supplied.
        analyticsEventService?.trackSessionStart()
    }

    /**
     * Save recent content
     */
    fun saveRecentContent(contentDto: ContentDto) {
        searchStateService.addContent(contentDto)
    }

    /**
     * Retrieve recent content
     */
    fun getCurrentContent(): List<ContentDto> = searchStateService.getContents()

    /**
     * Generate UI state for a content item.
     */
    fun createItemUiState(contentDto: ContentDto): ItemUiState {
        return mixedContentItemUiStateFactory.createSeeAllCard(
            contentDto,
            trackingSourceType = AnalyticsConstants.TrackingSourceType.SOURCE_TYPE_SEARCH.value
        )
    }

    /**
     * Get items of specified type.
     *
     * Use this on the results to get items and then display them.
     */
    fun <T : ContentDto> getItemsOfType(type: Class<T>): List<ItemUiState> {
        // Returns an empty list before any results arrive; otherwise keeps only instances of type,
        // in result order.
        return results.value?.filterIsInstance(type)?.map {
            createItemUiState(it)
        }
            ?: listOf()
    }
}
