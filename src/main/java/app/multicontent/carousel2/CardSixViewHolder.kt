/*
 * Renders a Card6 composable inside a compose-only binding, wrapped in the theme provider's
 * Content slot. The step navigator is passed to the card for its clicks.
 */
package app.multicontent.carousel2

import app.multicontent.notifications.Card6
import navigation.dispatch.ItemClickListener as MultiContentDataOnClickListener
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeOnlyBinding
import app.uistate.UiState2

class CardSixViewHolder(
    private val binding: ComposeOnlyBinding,
    multiContentDataOnClickListener: MultiContentDataOnClickListener? = null,
    private val onMultiContentClickListener: StepNavigator,
    private val themeProvider: SlotContent
) : StandaloneCardViewHolder(binding.composeView, multiContentDataOnClickListener) {

    /**
     * The width reported to the base class is a fixed 0, not measured from the view.
     */
    override fun getWidthInDpi(): Float {
        return 0f
    }

    fun renderState(uiState: UiState2) {
        // Each call replaces the view's composition with one built from the new state, so a
        // recycled holder shows only the latest state.
        binding.composeView.setContent {
            themeProvider.Content {
                Card6(
                    state = uiState,
                    onMultiContentClickListener = onMultiContentClickListener
                )
            }
        }
    }
}
