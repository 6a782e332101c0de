/*
 * Loads a page of library content for one owner and a list of media types, and turns each returned
 * entry into a card UI state published through content. It also keeps the MediaItem entries in
 * items. The progress flag is raised before the fetch and cleared as soon as it returns, whatever
 * the outcome. A failure, or a success with no data, is sent as a consumable screen event carrying
 * the result's exception. From construction, the cache's state stream is watched, and any card
 * whose id matches content reported as DELETED is dropped.
 */
package app.library2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.content.mapper2.SeeAllCardFactory
import app.library.ContentLibrary
import app.library3.ContentsSource
import screen.ScreenRepository
import app.uistate.ItemUiState
import auth.AuthService
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.library.LibraryState
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import com.sydarix.qub.toolbox.BaseViewModel
import com.sydarix.qub.toolbox.ConsumableEvent
import kotlinx.coroutines.launch

abstract class LibraryEntityViewModel constructor(
    private val fetchLibraryContentUseCase: ContentsSource,
    private val libraryDataCache: ContentLibrary,
    private val mixedContentItemUiStateFactory: SeeAllCardFactory,
    private val authenticationService: AuthService,
    qubNavigationService: ScreenRepository?,
) : BaseViewModel(qubNavigationService = qubNavigationService) {

    private val mutableContent = MutableLiveData<List<ItemUiState>>()

    val content: LiveData<List<ItemUiState>> = mutableContent

    /**
     * Holds only the MediaItem entries from the last successful load, so it can be shorter than
     * content. It is replaced, never appended to, on each success.
     */
    var items = listOf<MediaItem>()

    fun load(
        owner: ContentOwnerEnum,
        mediaTypeEnums: List<MediaTypeEnum>,
        refresh: Boolean,
        trackingSourceType: String,
        showSeeAll: Boolean = false
    ) {
        progressVisibility.value = true
        viewModelScope.launch {
            val result = fetchLibraryContentUseCase.execute(
                owner,
                mediaTypeEnums,
                100
            )
            progressVisibility.value = false
            val queueData = result.data
            // A SUCCESS status whose data is null goes to the error branch, just like a failed
            // fetch.
            if (result.status == Status.SUCCESS && queueData != null) {
                val items = mutableListOf<MediaItem>()
                // Every entry becomes a card, but only MediaItem entries are collected. For
                // example, three entries with one non-MediaItem give three cards and two items.
                val content = queueData.map {
                    if (it is MediaItem) {
                        items.add(it)
                    }
                    mixedContentItemUiStateFactory.createSeeAllCard(
                        contentDto = it,
                        isMosaic = showSeeAll,
                        trackingSourceType = trackingSourceType
                    )
                }
                mutableContent.value = content
                // The label is needed because the local items declared above shadows the property.
                this@LibraryEntityViewModel.items = items
            } else {
                screenEvents.value = ConsumableEvent(result.exception)
            }
        }
    }

    val isAuthenticated: Boolean
        get() {
            return !authenticationService.isTokenExpired()
        }

    init {
        viewModelScope.launch {
            // Each emission is a pair of content and its library state, and only DELETED emissions
            // act. Collection lasts as long as viewModelScope.
            libraryDataCache.state.collect { item ->
                if (item.second == LibraryState.DELETED) {
                    // If no card has the deleted content's id, nothing is posted and content keeps
                    // its current list.
                    mutableContent.value?.firstOrNull {
                        it.id == item.first.contentId
                    }?.let { deletedContentData ->
                        mutableContent.value?.let {
                            val list = it.toMutableList()
                            list.remove(deletedContentData)
                            // The card is removed from a copy, so the list already held by
                            // observers is not mutated. postValue delivers later, so content.value
                            // may still return the old list right after this line.
                            mutableContent.postValue(list)
                        }
                    }
                }
            }
        }
    }
}
