/*
 * Shows a carousel card in a recycler row by setting a ComposeView's content to CarouselCard,
 * wrapped in themeProvider's Content.
 */
package app.multicontent

import app.multicontent.carousel.CarouselCard
import app.multicontent.viewholder.MultiContentViewHolder
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.CardSeventeenBinding
import app.uistate.UiState2

class CardSeventeenViewHolder(
    private val binding: CardSeventeenBinding,
    private val onMultiContentClickListener: StepNavigator?,
    private val themeProvider: SlotContent
) : MultiContentViewHolder(binding.root, false) {

    override fun getWidthInDpi(): Float = 0F

    fun renderCard(state: UiState2) {

        // Each call replaces the previous composition, so rebinding with a new state redraws the
        // card.
        binding.composeView.setContent {
            themeProvider.Content {
                CarouselCard(state, onMultiContentClickListener)
            }
        }
    }
}
