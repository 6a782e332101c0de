/*
 * Renders a RecyclerView card by setting Compose content on the bound view, wrapped in the
 * SlotContent theme. One bind passes plain fields and a click lambda to Card04; the other passes a
 * CardFourItemUiState, the action size and the listeners given at construction.
 */
package app.cardtwo

import androidx.recyclerview.widget.RecyclerView
import app.multicontent.OnPositionSelectedListener
import app.multicontent.notifications.Card04
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.CardFourBinding
import app.uistate.ItemUiState

class CardFourViewHolder(
    private val binding: CardFourBinding,
    private val themeProvider: SlotContent,
    private val onPositionSelectedListener: OnPositionSelectedListener? = null,
    private val onMultiContentClickListener: StepNavigator? = null
) : RecyclerView.ViewHolder(binding.composeView) {

    /**
     * isDownload and buttonText default to false and null, so only the title, the two flags and
     * onClick are required.
     */
    fun bind(
        title: String,
        isLive: Boolean,
        isLink: Boolean,
        isDownload: Boolean = false,
        buttonText: String? = null,
        onClick: () -> Unit
    ) {
        // setContent replaces the composition from the previous item, so a recycled holder shows
        // only the latest bind.
        binding.composeView.setContent {
            themeProvider.Content { Card04(title, isLive, isLink, isDownload, buttonText, onClick) }
        }
    }

    /**
     * The nullable listeners go to Card04 exactly as they were given.
     */
    fun bind(state: ItemUiState.CardFourItemUiState, actionWidth: Int, actionHeight: Int) {
        binding.composeView.setContent {
            themeProvider.Content {
                Card04(
                    state,
                    actionWidth,
                    actionHeight,
                    onPositionSelectedListener,
                    onMultiContentClickListener
                )
            }
        }
    }
}
