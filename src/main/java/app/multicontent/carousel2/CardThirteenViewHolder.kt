/*
 * Shows card thirteen inside a Compose section binding and wires up its share action. Each bind
 * sets themed content with Card13, which gets the StepNavigator for navigation and a lambda for
 * sharing. That lambda forwards to onShareClickListener, passing the card's content, only when the
 * state is a CardThirteenItemUiState whose card is a Configuration2.
 */
package app.multicontent.carousel2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.multicontent.notifications.Card13
import navigation.dispatch.ItemClickListener as MultiContentDataOnClickListener
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeSectionBinding
import app.uistate.ContentUiState
import app.uistate.UiState2
import app.uistate.UiState
import com.sydarix.qub.common.media.dto.library.ContentDto

class CardThirteenViewHolder(
    private val binding: ComposeSectionBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    multiContentDataOnClickListener: MultiContentDataOnClickListener? = null,
    private val onMultiContentClickListener: StepNavigator,
    private val onShareClickListener: (ContentDto) -> Unit,
    private val themeProvider: SlotContent
) : StandaloneCardViewHolder(
    binding.root,
    multiContentDataOnClickListener = multiContentDataOnClickListener
) {
    override fun getWidthInDpi(): Float = 0f

    fun bind(state: UiState2) {
        binding.root.setContent {
            themeProvider.Content {
                Card13(state, onMultiContentClickListener) {
                    (state as? UiState.CardThirteenItemUiState)?.card.let {
                        // For any other state type the as? cast gives null. Since let is called
                        // without ?., this when still runs with null and takes the empty else
                        // branch, so nothing is shared.
                        when (it) {
                            is ContentUiState.Configuration2 -> {
                                onShareClickListener(it.content)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }
}
