/*
 * Thin view holder that shows an eighteen card item in a compose root by passing its binding and
 * state to the inherited bindCard.
 */
package app.multicontent

import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeRootBinding
import app.uistate.ItemUiState
import moremenu.ContentMoreMenuListener

class MultiContentComposeViewHolder(
    private val binding: ComposeRootBinding,
    moreMenuItemClickListener: ContentMoreMenuListener?,
    onMultiContentClickListener: StepNavigator,
    themeProvider: SlotContent
) : CardMultiViewHolder(
    binding.root,
    moreMenuItemClickListener,
    onMultiContentClickListener,
    themeProvider
) {
    fun bindState(state: ItemUiState.CardEighteenItem) {
        bindCard(binding, state)
    }

    /**
     * No-op; binding goes through bindState instead.
     */
    override fun bindItem(item: Any?, position: Int) = Unit
}
