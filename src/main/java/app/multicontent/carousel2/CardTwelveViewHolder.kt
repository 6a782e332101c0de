/*
 * Hosts card twelve in a plain Compose view binding. Every bind replaces the root's content with
 * the themed Card12 composable built from the given state, handing navigation to the StepNavigator
 * and item clicks to the StandaloneCardViewHolder base through the constructor.
 */
package app.multicontent.carousel2

import app.multicontent.notifications.Card12
import navigation.dispatch.ItemClickListener as MultiContentDataOnClickListener
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeViewBinding
import app.uistate.UiState2

class CardTwelveViewHolder(
    private val binding: ComposeViewBinding,
    multiContentDataOnClickListener: MultiContentDataOnClickListener? = null,
    private val onMultiContentClickListener: StepNavigator,
    private val themeProvider: SlotContent
) : StandaloneCardViewHolder(binding.root,
    multiContentDataOnClickListener = multiContentDataOnClickListener) {
    override fun getWidthInDpi(): Float = 0f

    fun bind(state: UiState2) {
        binding.root.setContent {
            themeProvider.Content {
                Card12(state, onMultiContentClickListener)
            }
        }
    }
}
