/*
 * Binds a sticky card into a Compose-hosted row. The click listener goes up to
 * StandaloneCardViewHolder, and each bind replaces the root's content with either the themed
 * collapsed or the expanded composable, both given the same StepNavigator.
 */
package app.multicontent.carousel2

import navigation.dispatch.ItemClickListener as MultiContentDataOnClickListener
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeCardBinding
import app.uistate.UiState2
import app.uistate.UiState
import multicontent.compose.CardStickyCollapsed
import multicontent.compose.CardStickyExpanded

class CardStickyViewHolder(
    private val binding: ComposeCardBinding,
    multiContentDataOnClickListener: MultiContentDataOnClickListener? = null,
    private val onMultiContentClickListener: StepNavigator,
    private val themeProvider: SlotContent
) : StandaloneCardViewHolder(
    binding.root,
    multiContentDataOnClickListener = multiContentDataOnClickListener,
) {
    override fun getWidthInDpi(): Float = 0f

    fun bind(state: UiState2) {
        binding.root.setContent {
            themeProvider.Content {
                // Only a CardStickyItemUiState that reports itself collapsed gets the collapsed
                // layout. Any other UiState2 subtype, sticky or not, falls through to the expanded
                // one.
                if ((state is UiState.CardStickyItemUiState) && state.isCollapsed()) {
                    CardStickyCollapsed(state, onMultiContentClickListener)
                } else {
                    CardStickyExpanded(state, onMultiContentClickListener)
                }
            }
        }
    }
}
