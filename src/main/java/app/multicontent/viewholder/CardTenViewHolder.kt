/*
 * Binds a Card10 item for the standalone carousel. It extends StandaloneCardViewHolder rather than
 * the multi-content base and passes null as its second argument.
 */
package app.multicontent.viewholder

import app.navigation.StepNavigator
import app.multicontent.carousel2.StandaloneCardViewHolder
import app.theme.SlotContent
import app.ui.binding.ComposeItemCardBinding
import app.uistate.UiState2
import carousel.compose.Card10

internal class CardTenViewHolder(
    private val binding: ComposeItemCardBinding,
    private val themeProvider: SlotContent,
    private val onMultiContentClickListener: StepNavigator?,
) : StandaloneCardViewHolder(binding.root, null) {

    /**
     * Width is reported as zero dp.
     */
    override fun getWidthInDpi() = 0f

    // Content is only rendered when a click listener is available.
    fun bind(state: UiState2) {
        // Inside run, this is the non-null navigator, which is what Card10 receives. With a null
        // listener, the root keeps whatever content it showed before.
        onMultiContentClickListener?.run {
            binding.root.setContent {
                themeProvider.Content {
                    Card10(state, this)
                }
            }
        }
    }
}
