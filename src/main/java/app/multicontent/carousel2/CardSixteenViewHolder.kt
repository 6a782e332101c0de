/*
 * Renders a Card16 composable inside a compose tile binding, wrapped in the theme provider's
 * Content slot. The step navigator is passed to the card as its click handler.
 */
package app.multicontent.carousel2

import app.multicontent.notifications.Card16
import navigation.dispatch.ItemClickListener as MultiContentDataOnClickListener
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeTileBinding
import app.uistate.UiState2

class CardSixteenViewHolder(
    private val binding: ComposeTileBinding,
    multiContentDataOnClickListener: MultiContentDataOnClickListener? = null,
    private val onMultiContentClickListener: StepNavigator,
    private val themeProvider: SlotContent
) : StandaloneCardViewHolder(binding.composeView, multiContentDataOnClickListener) {

    override fun getWidthInDpi(): Float {
        return 0f
    }

    fun renderState(uiState: UiState2) {
        // Calling this again swaps the whole composition for one built from the new state.
        binding.composeView.setContent {
            themeProvider.Content {
                Card16(uiState, onMultiContentClickListener)
            }
        }
    }
}
