/*
 * View holder that shows a UiState2 through the Card03 composable, wrapped in the theme provider's
 * Content and with clicks passed to the step navigator; it reports a width of zero.
 */
package app.multicontent.viewholder

import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeFooterBinding
import app.uistate.UiState2
import carousel.compose.Card03

class CardThreeViewHolder(
    private val binding: ComposeFooterBinding,
    private val onMultiContentClickListener: StepNavigator,
    private val themeProvider: SlotContent,
) : MultiContentViewHolder(binding.root) {
    override fun getWidthInDpi() = 0f
    fun bind(state: UiState2) {
        binding.root.setContent {
            themeProvider.Content {
                Card03(state = state, onMultiContentClickListener = onMultiContentClickListener,)
            }
        }
    }
}
