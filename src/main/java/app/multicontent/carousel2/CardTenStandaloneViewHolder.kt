/*
 * Renders the standalone variant of card ten. On every bind the binding root receives fresh themed
 * content that draws Card10Standalone from the given state and routes its navigation through the
 * StepNavigator, while item clicks stay with the StandaloneCardViewHolder base.
 */
package app.multicontent.carousel2

import app.multicontent.notifications.Card10Standalone
import navigation.dispatch.ItemClickListener as MultiContentDataOnClickListener
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeBannerBinding
import app.uistate.UiState2

class CardTenStandaloneViewHolder(
    private val binding: ComposeBannerBinding,
    multiContentDataOnClickListener: MultiContentDataOnClickListener? = null,
    private val onMultiContentClickListener: StepNavigator,
    private val themeProvider: SlotContent
) : StandaloneCardViewHolder(
    binding.root,
    multiContentDataOnClickListener = multiContentDataOnClickListener
) {
    override fun getWidthInDpi(): Float = 0f

    fun bind(state: UiState2) {
        binding.root.setContent {
            themeProvider.Content {
                Card10Standalone(state, onMultiContentClickListener)
            }
        }
    }
}
