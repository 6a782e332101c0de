package app.multicontent.viewholder

import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeFooterBinding
import app.uistate.CardThreeUiState
import carousel.compose.Card03

class CardThreeViewHolder(
    private val binding: ComposeFooterBinding,
    private val onMultiContentClickListener: StepNavigator,
    private val themeProvider: SlotContent,
) : MultiContentViewHolder(binding.root) {
    /**
     * Width is fixed at zero for this card type, unlike CardTwentyViewHolder, which reads a
     * dimension resource.
     */
    override fun getWidthInDpi() = 0f
    fun bind(state: CardThreeUiState) {
        // Each bind sets new composition content, so a recycled holder shows only the latest
        // state.
        binding.root.setContent {
            themeProvider.Content {
                Card03(item = state, navigator = onMultiContentClickListener,)
            }
        }
    }
}
