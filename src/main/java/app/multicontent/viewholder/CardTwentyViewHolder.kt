/*
 * View holder that shows a CardTwentyItemUiState through the Card20 composable, wrapped in the
 * theme provider's Content, with clicks passed to the step navigator. Its width comes from the
 * width_source_card_carousel dimension resource, and each bind replaces the compose root's
 * content.
 */
package app.multicontent.viewholder

import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeHostBinding
import app.uistate.ItemUiState
import carousel.compose.Card20
import com.videotron.clubillico.R

class CardTwentyViewHolder(
    private val binding: ComposeHostBinding,
    private val onMultiContentClickListener: StepNavigator,
    private val themeProvider: SlotContent,
) : MultiContentViewHolder(binding.root) {
    override fun getWidthInDpi() = itemView.context.resources.getDimension(R.dimen.width_source_card_carousel)

    fun bind(state: ItemUiState.CardTwentyItemUiState) {
        binding.root.setContent {
            themeProvider.Content {
                Card20(state = state, onMultiContentClickListener = onMultiContentClickListener)
            }
        }
    }
}
