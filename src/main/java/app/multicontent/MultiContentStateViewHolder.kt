/*
 * Thin view holder that shows an eleven card item by passing its compose holder binding and state
 * to the inherited bindElevenContent.
 */
package app.multicontent

import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeHolderBinding
import app.uistate.ItemUiState
import moremenu.ContentMoreMenuListener

class MultiContentStateViewHolder(
    private val binding: ComposeHolderBinding,
    moreMenuItemClickListener: ContentMoreMenuListener?,
    onMultiContentClickListener: StepNavigator,
    themeProvider: SlotContent
) : CardMultiViewHolder(
    binding.root,
    moreMenuItemClickListener,
    onMultiContentClickListener,
    themeProvider
) {
    fun bindState(state: ItemUiState.CardElevenItemUiState) {
        bindElevenContent(binding, state)
    }

    /**
     * No-op; callers bind through bindState instead.
     */
    override fun bindItem(item: Any?, position: Int) = Unit
}
