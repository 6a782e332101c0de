/*
 * Renders a Card07 item in a themed Compose root. The optional navigator is passed straight
 * through, so a null navigator reaches Card07 as null.
 */
package app.multicontent.viewholder

import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.CardSevenBinding
import app.uistate.UiState2
import carousel.compose.Card07

internal class CardSevenViewHolder(
    private val binding: CardSevenBinding,
    private val onMultiContentClickListener: StepNavigator?,
    private val themeProvider: SlotContent,
) : MultiContentViewHolder(binding.root) {

    /**
     * Reports zero dp to the base holder's width calculation.
     */
    override fun getWidthInDpi() = 0f

    fun bind(
        state: UiState2,
        hasDuration: Boolean = false,
    ) {
        // Calling bind again replaces the previous composition rather than adding to it.
        binding.root.setContent {
            themeProvider.Content {
                // Card07 has no duration line, so hasDuration changes nothing here.
                Card07(
                    state = state,
                    navigator = onMultiContentClickListener,
                )
            }
        }
    }
}
