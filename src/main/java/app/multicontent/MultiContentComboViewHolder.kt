/*
 * Binds a combo row made of a header, a footer and six fixed card slots. bindState fills the
 * header and footer through bindMultiContent, applies an optional gradient and vertical padding,
 * then hands the items to bindCombos. bindCombos matches each slot's binding to an item type
 * through bindComboCard. Slots one and four use separate views on tablets.
 */
package app.multicontent

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.multicontent.adapter.SeeAllClickListener
import app.multicontent.adapter.bindMultiContent
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui3.setVerticalPadding
import app.uistate.AbstractUiState
import app.uistate.ItemUiState
import app.ui.binding.CardElevenBinding
import app.ui.binding.CardEighteenBinding
import app.ui.binding.MultiContentComboBinding
import com.sydarix.qub.toolbox.createGradientDrawable
import com.videotron.clubillico.R
import moremenu.ContentMoreMenuListener

class MultiContentComboViewHolder(private val binding: MultiContentComboBinding,
                                  private val lifecycleOwner: LifecycleOwner,
                                  private val fragmentManager: FragmentManager,
                                  private val onMultiContentSeeAllClickListener: SeeAllClickListener?,
                                  moreMenuItemClickListener: ContentMoreMenuListener?,
                                  private val onMultiContentClickListener: StepNavigator,
                                  themeProvider: SlotContent
) : CardMultiViewHolder(binding.root, moreMenuItemClickListener, onMultiContentClickListener, themeProvider)
{
    /**
     * Read once per holder; it picks the tablet views for slots one and four in bindCombos.
     */
    private val isTablet: Boolean = resources.getBoolean(R.bool.isTablet)

    init {
        applyPadding()
    }

    /**
     * Binds only when the binding and item types match, eleven with eleven or eighteen with
     * eighteen; any other pairing is skipped with no error. isCompact reaches only the eighteen
     * binder.
     */
    private fun bindComboCard(card: ViewBinding, item: ItemUiState, isCompact: Boolean = false) {
       when {
            card is CardElevenBinding && item is ItemUiState.CardElevenItemUiState -> {
                bindEleven(card, item)
            }
            card is CardEighteenBinding && item is ItemUiState.CardEighteenItem -> {
                bindEighteen(card, item, isCompact)
            }
        }
    }

    /**
     * Needs at least six items: fewer throws IndexOutOfBoundsException, and items past the sixth
     * are ignored. On phones, the !! on slots one and four throws if those binding fields are
     * null.
     */
    private fun bindCombos(items: List<ItemUiState>) {
        // Tablet layouts use dedicated views for the first and fourth cards
        val comboCard1 = if (isTablet) CardElevenBinding.bind(binding.comboCard1Tablet) else binding.comboCard1!!
        // Only the first slot is bound as compact.
        bindComboCard(comboCard1, items[0], true)

        val comboCard2 = binding.comboCard2
        bindComboCard(comboCard2, items[1])

        val comboCard3 = binding.comboCard3
        bindComboCard(comboCard3, items[2])

        val comboCard4 = if (isTablet) binding.comboCard4Tablet!! else binding.comboCard4!!
        bindComboCard(comboCard4, items[3])

        val comboCard5 = binding.comboCard5
        bindComboCard(comboCard5, items[4])

        val comboCard6 = binding.comboCard6
        bindComboCard(comboCard6, items[5])
    }

    /**
     * Sets only horizontal padding on the container; vertical padding goes on the root in
     * applySpacing.
     */
    private fun applyPadding() {
        binding.comboContainer.setPadding(
            resources.getDimension(R.dimen.small_spacing).toInt(),
            0,
            resources.getDimension(R.dimen.small_spacing).toInt(),
            0
        )
    }

    /**
     * Example: an active background gives medium spacing above and below the row, otherwise small
     * spacing.
     */
    private fun applySpacing(useMediumSpacing: Boolean) {
        val verticalPadding = when {
            useMediumSpacing -> resources.getDimension(R.dimen.medium_spacing)
            else -> resources.getDimension(R.dimen.small_spacing)
        }
        binding.root.setVerticalPadding(verticalPadding.toInt())
    }

    fun bindState(state: AbstractUiState.ComboUiState) {
        val headerViewGroup = binding.comboHeaderLayout
        val footerViewGroup = binding.comboFooterLayout
        bindMultiContent(headerViewGroup,
            footerViewGroup,
            state,
            -1,
            0,
            onMultiContentSeeAllClickListener,
            onMultiContentClickListener,
            lifecycleOwner,
            fragmentManager)

        // A gradient is set only when both colors are non-zero; otherwise the background is left
        // as it is.
        if (state.startBackgroundColor != 0 && state.endBackgroundColor != 0) {
            createGradientDrawable(itemView.context,
                state.startBackgroundColor,
                state.endBackgroundColor).let { drawable ->
                itemView.background = drawable
            }
        }

        applySpacing(state.isUseBackgroundActive)
        bindCombos(state.items)
    }

    /**
     * No-op: this holder is bound through bindState instead.
     */
    override fun bindItem(item: Any?, position: Int) = Unit
}
