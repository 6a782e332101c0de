/*
 * Turns every content in ContentStore into a see-all card in SEARCH_HISTORIC mode, keeping the
 * store's order and passing the caller's tracking source type to each card. An empty store gives
 * an empty list.
 */
package ixnebex

import app.content.mapper2.SeeAllCardFactory
import app.library.store.ContentStore
import app.uistate.ItemUiState
import com.sydarix.qub.toolbox.BaseViewModel
import com.sydarix.qub.toolbox.seeAll.SeeAllMode

class IxneBexViewModel(
    private val searchStateService: ContentStore,
    private val mixedContentItemUiStateFactory: SeeAllCardFactory
) : BaseViewModel() {

    fun buildHistoricItems(trackingSourceType: String): List<ItemUiState> {
        return searchStateService.getContents()
            .map { dto ->
                mixedContentItemUiStateFactory.createSeeAllCard(
                    dto,
                    SeeAllMode.SEARCH_HISTORIC,
                    trackingSourceType = trackingSourceType
                )
            }
    }
}
