/*
 * Renders one Card08 item in a Compose slot of a multi-content list, wraps it in the slot theme
 * and passes clicks to the step navigator. Its width comes from a fixed carousel dimension.
 */
package app.multicontent.viewholder

import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeSlotBinding
import app.uistate.ItemUiState
import carousel.compose.Card08
import com.videotron.clubillico.R

internal class CardEightViewHolder(
    private val binding: ComposeSlotBinding,
    private val onMultiContentClickListener: StepNavigator,
    private val themeProvider: SlotContent,
) : MultiContentViewHolder(binding.root) {

    private var hasContent = true

    /**
     * This is called through itemView during base construction, so it may use only the context and
     * resources, not this class's fields.
     */
    override fun getWidthInDpi() =
        itemView.context.resources.getDimension(R.dimen.width_music_carousel_horizontal)

    fun bind(state: ItemUiState.CardEightItemUiState) {
        // Each bind replaces the whole composition with one built from the new state.
        binding.root.setContent {
            themeProvider.Content {
                Card08(state = state, onMultiContentClickListener = onMultiContentClickListener)
            }
        }
    }
}
