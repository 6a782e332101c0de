/*
 * Shows a Card01 item inside the theme's content wrapper and forwards clicks to the navigator.
 * useSmallStyle is passed on to the base holder.
 */
package app.multicontent.viewholder

import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.CardOneBinding
import app.uistate.UiState2
import carousel.compose.Card01

internal class CardOneViewHolder(
    private val binding: CardOneBinding,
    useSmallStyle: Boolean = false,

    private val onMultiContentClickListener: StepNavigator,
    private val themeProvider: SlotContent,
) : MultiContentViewHolder(binding.root, useSmallStyle) {

    /**
     * Reports zero dp, so the base holder derives the item width from 0.
     */
    override fun getWidthInDpi() = 0f

    fun bind(state: UiState2) {
        // Each bind rebuilds the composition from the given state.
        binding.root.setContent {
            themeProvider.Content {
                Card01(state, onMultiContentClickListener)
            }
        }
    }
}
