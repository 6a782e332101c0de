/*
 * Binds card items into a recycled list row in one of two ways. The Compose path hands the state
 * to the Card11 or Card18 composable inside the theme, and that composable handles its own clicks.
 * The view path copies each field into a binding's views and attaches the click listeners. In both
 * paths every click ends in one of two private actions: navigating through the StepNavigator, or
 * calling the optional more-menu listener. The companion's static functions expose those actions,
 * taking the holder as a parameter.
 */
package app.multicontent

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.multicontent.carousel.Card11
import app.multicontent.carousel.Card18
import app.navigation.StepData
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.CardEighteenBinding
import app.ui.binding.CardElevenBinding
import app.ui.binding.ComposeHolderBinding
import app.ui.binding.ComposeRootBinding
import app.uistate.ContentUiState
import app.uistate.ItemUiState
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import com.sydarix.qub.toolbox.loadImageWithDefaults
import moremenu.ContentMoreMenuListener

/**
 * Base of the holders that show list cards (Card 11) and wide cards (Card 18), either as Compose
 * content or in the views of a combo layout. A card click opens the item's step, a click on the
 * source logo opens the source's step, and the dots open the more menu of the item's content.
 */
abstract class CardMultiViewHolder(
    itemView: View,
    private val moreMenuItemClickListener: ContentMoreMenuListener?,
    private val onMultiContentClickListener: StepNavigator,
    private val themeProvider: SlotContent
) : BaseResourceViewHolder(itemView) {

    /**
     * Each bind replaces the view's whole composition, so a recycled holder shows only the latest
     * state.
     */
    fun bindCard(binding: ComposeRootBinding, state: ItemUiState.CardEighteenItem) {
        binding.composeRoot.setContent {
            themeProvider.Content { Card18(state, moreMenuItemClickListener, onMultiContentClickListener) }
        }
    }

    fun bindElevenContent(binding: ComposeHolderBinding, state: ItemUiState.CardElevenItemUiState) {
        binding.composeView.setContent {
            themeProvider.Content { Card11(state, moreMenuItemClickListener, onMultiContentClickListener) }
        }
    }

    /**
     * Every view is written on each bind, including the views it hides, so no value from the item
     * this recycled holder showed before is left behind.
     */
    fun bindEleven(card: CardElevenBinding, item: ItemUiState.CardElevenItemUiState) {
        card.epigraph.setTextOrHide(item.epigraphText)
        card.primaryInfo.setTextOrHide(item.primaryInfo)
        card.secondaryInfo.setTextOrHide(item.secondaryInfo)
        card.tertiaryInfo.setTextOrHide(item.tertiaryInfo)
        card.directTag.setTextOrHide(item.tag)
        // A placeholder of 0 becomes null, so loadImageWithDefaults is given no placeholder rather
        // than resource 0.
        card.image.loadImageWithDefaults(item.placeholderImage.takeIf { it != 0 }, item.imageUrl)
        // The logo is hidden when its URL is empty, but the load and the click listener below are
        // still set on it.
        card.sourceImage.isVisible = item.sourceImageUrl.isNotEmpty()
        card.sourceImage.loadImageWithDefaults(null, item.sourceImageUrl)
        // Progress of 0 or less hides the bar, and the value is written either way.
        card.progressBar.isVisible = item.progress > 0
        card.progressBar.progress = item.progress
        card.reservedImage.isVisible = item.isReserved
        card.playButton.isVisible = item.hasPlayButton
        card.moreMenuButton.isVisible = item.hasMoreMenu
        // The same item goes to three listeners, told apart by the number: 0 on the dots, 1 on the
        // source logo and 2 on the whole card.
        card.moreMenuButton.setOnClickListener(ItemMenuListener(this, item, 0))
        card.sourceImage.setOnClickListener(ItemMenuListener(this, item, 1))
        // Content the user has no permission for takes the click without opening anything.
        card.root.setOnClickListener(if (item.hasPermission) ItemMenuListener(this, item, 2) else SimpleActionListener(0))
    }

    /**
     * Follows the same steps as bindEleven on the wide card's views, and adds the live badge,
     * which shows only when isLive is true.
     */
    fun bindEighteen(card: CardEighteenBinding, item: ItemUiState.CardEighteenItem, isCompact: Boolean) {
        card.cardEighteenEpigraphTextView.setTextOrHide(item.epigraphText)
        card.cardEighteenPrimaryInfoTextView.setTextOrHide(item.primaryInfo)
        card.cardEighteenSecondaryInfoTextView.setTextOrHide(item.secondaryInfo)
        // The compact card leaves out the third line.
        card.cardEighteenTertiaryInfoTextView.setTextOrHide(if (isCompact) "" else item.tertiaryInfo)
        card.cardEighteenDisplayableTag.setTextOrHide(item.tag)
        card.cardEighteenImageView.loadImageWithDefaults(item.placeholderImage.takeIf { it != 0 }, item.imageUrl)
        card.cardEighteenSourceImageView.isVisible = item.sourceImageUrl.isNotEmpty()
        card.cardEighteenSourceImageView.loadImageWithDefaults(null, item.sourceImageUrl)
        card.cardEighteenProgressBar.isVisible = item.progress > 0
        card.cardEighteenProgressBar.progress = item.progress
        card.cardEighteenReservedImageView.isVisible = item.isReserved
        card.cardEighteenStreamImageView.root.isVisible = item.isLive
        card.cardEighteenPlayButton.isVisible = item.hasPlayButton
        card.cardEighteenMoreMenuImageButton.isVisible = item.hasMoreMenu
        card.cardEighteenMoreMenuImageButton.setOnClickListener(ItemActionListener(this, item, 0))
        card.cardEighteenSourceImageView.setOnClickListener(ItemActionListener(this, item, 1))
        card.root.setOnClickListener(if (item.hasPermission) ItemActionListener(this, item, 2) else SimpleActionListener(0))
    }

    /**
     * Empty text both clears and hides the view; any other text, even one made only of spaces,
     * shows it.
     */
    private fun TextView.setTextOrHide(value: String) {
        text = value
        isVisible = value.isNotEmpty()
    }

    /**
     * Only a Configuration2 card has content to hand to the menu, so the dots do nothing for any
     * other card or when no listener was given.
     */
    private fun openMoreMenu(card: ContentUiState) {
        (card as? ContentUiState.Configuration2)?.let { moreMenuItemClickListener?.onMoreMenuClick(it.content) }
    }

    private fun open(stepData: StepData) {
        onMultiContentClickListener.navigateTo(stepData)
    }

    companion object {
        @JvmStatic
        fun invokeOnElevenMoreMenuClick(owner: CardMultiViewHolder, item: ItemUiState.CardElevenItemUiState, view: View) =
            owner.openMoreMenu(item.card)

        @JvmStatic
        fun invokeOnElevenCardAltClick(owner: CardMultiViewHolder, item: ItemUiState.CardElevenItemUiState, view: View) =
            owner.open(item.sourceStepData)

        /**
         * A card click and a logo click both navigate; they differ only in the step used, stepData
         * or sourceStepData.
         */
        @JvmStatic
        fun invokeOnElevenCardClick(owner: CardMultiViewHolder, item: ItemUiState.CardElevenItemUiState, view: View) =
            owner.open(item.stepData)

        @JvmStatic
        fun invokeOnEighteenMoreMenuClick(owner: CardMultiViewHolder, item: ItemUiState.CardEighteenItem, view: View) =
            owner.openMoreMenu(item.card)

        @JvmStatic
        fun invokeOnEighteenCardAltClick(owner: CardMultiViewHolder, item: ItemUiState.CardEighteenItem, view: View) =
            owner.open(item.sourceStepData)

        @JvmStatic
        fun invokeOnStandardCardClick(owner: CardMultiViewHolder, item: ItemUiState.CardEighteenItem, view: View) =
            owner.open(item.stepData)

        /** Takes a click and does nothing with it. */
        @JvmStatic
        fun invokeNoOpClickView(view: View) = Unit

        /** Takes a click and does nothing with it. */
        @JvmStatic
        fun invokeNoOpClick(view: View) = Unit
    }
}
