/*
 * Adds typed result lists over BaseSearchViewModel. The base receives every constructor argument
 * unchanged and holds all search state. This class only re-exposes the query and splits the
 * results by DTO class.
 */
package app.search1

import androidx.lifecycle.LiveData
import app.catalog.Searchable
import app.content.mapper2.SeeAllCardFactory
import app.library.store.ContentStore
import app.search7.BaseSearchViewModel
import app.tracking.AnalyticsTracker
import app.uistate.ItemUiState
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import screen.ScreenRepository

/**
 * The search screen: the results of the last query, split into the shows and the videos found.
 */
class SearchViewModel(
    searchable: Searchable<List<ContentDto>>,
    contentStore: ContentStore,
    stepFactory: ScreenRepository,
    seeAllCardFactory: SeeAllCardFactory,
    eventTracker: AnalyticsTracker?,
) : BaseSearchViewModel(searchable, contentStore, stepFactory, seeAllCardFactory, eventTracker) {

    /** The trimmed query of the last search. */
    val searchQuery: LiveData<String> get() = query

    /**
     * A getter with no backing field: every read calls getItemsOfType again, so nothing is cached
     * here between reads.
     */
    val parentShowResults: List<ItemUiState> get() = getItemsOfType(VideoParentDto::class.java)

    val videoResults: List<ItemUiState> get() = getItemsOfType(VideoDto::class.java)
}
