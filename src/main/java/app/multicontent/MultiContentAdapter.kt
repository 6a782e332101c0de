/*
 * Renders a list of ItemUiState entries as card rows in a RecyclerView, with each row's view type
 * being a UiStateTypeEnum ordinal. onCreateViewHolder builds the holder for that type, either from
 * a generated view binding or from a layout whose root is a ComposeView, and gives every holder
 * the shared click navigator and theme provider. bindItem then sends each state to the holder of
 * the same type. The one piece of shared mutable state is selectedPosition: card-four holders
 * report it through itemPositionListener and read it back when bound. The reference callback runs
 * over the whole list at construction and again on every setStates.
 */
package app.multicontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.cardtwo.CardFourViewHolder
import app.cardtwo.CardTwoViewHolder
import app.cardtwo.PlaceholderViewHolder
import app.license.PairListener

import app.multicontent.viewholder.CardEightViewHolder
import app.multicontent.viewholder.CardOneViewHolder
import app.multicontent.viewholder.CardSevenViewHolder
import app.multicontent.viewholder.CardTenViewHolder
import app.multicontent.viewholder.CardThreeViewHolder
import app.multicontent.viewholder.CardTwentyViewHolder

import app.navigation.StepNavigator
import app.seeall.MixedContentAdapterViewModel
import app.theme.SlotContent
import app.time2.Clock
import app.ui.adapter.UiStateAdapter

import app.ui.binding.CardFourBinding
import app.ui.binding.CardOneBinding
import app.ui.binding.CardSevenBinding
import app.ui.binding.CardSeventeenBinding
import app.ui.binding.ComposeContainerBinding
import app.ui.binding.ComposeFooterBinding
import app.ui.binding.ComposeHolderBinding
import app.ui.binding.ComposeHostBinding
import app.ui.binding.ComposeItemCardBinding
import app.ui.binding.ComposeRootBinding
import app.ui.binding.ComposeSlotBinding

import app.uistate.ItemUiState
import app.uistate.Timestamped
import app.uistate.UiStateWithView

import com.sydarix.qub.toolbox.TimeUtils.isResolutionDelayElapsed
import com.sydarix.qub.toolbox.multicontent.state.UiStateTypeEnum.*
import com.videotron.clubillico.R

import moremenu.ContentMoreMenuListener
import navigation.dispatch.ItemClickListener

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements KoinComponent so that viewModel can be resolved with inject() without being passed
 * in.
 */
open class MultiContentAdapter : UiStateAdapter<RecyclerView.ViewHolder>, KoinComponent {

    /**
     * Handed unchanged to the card-two, card-eleven and card-eighteen holders, which receive it
     * even when it is null.
     */
    private val moreMenuItemClickListener: ContentMoreMenuListener?
    private val positionSelectedListener: OnPositionSelectedListener?

    private val multiContentClickListener: StepNavigator
    /**
     * Receives an item id for each item that invokeReferenceCallbacks selects.
     */
    private val referenceItemCreatedCallback: (String) -> Unit
    private val themeProvider: SlotContent
    /**
     * Starts at 0, and only CardFourViewHolder.bind reads it.
     */
    private var selectedPosition = 0

    /** Retrieves the ViewModel of type [MixedContentAdapterViewModel] using Koin. */
    private val viewModel: MixedContentAdapterViewModel by inject()

    /** Internal listener used to update [selectedPosition] and notify the registered [positionSelectedListener]. */
    private val itemPositionListener: OnPositionSelectedListener = object : OnPositionSelectedListener {
        // selectedPosition is assigned before notifyDataSetChanged so that the card-four holders
        // see the new value when they are rebound; the external listener is told last. Every
        // selection rebinds the whole list, not only the changed rows.
        override fun onPositionSelected(position: Int) {
            selectedPosition = position
            notifyDataSetChanged()
            positionSelectedListener?.onPositionSelected(position)
        }
    }

    /** Clock used to determine the current time. */
    private val clock: Clock

    /** Delay used to decide whether a timestamped item's resolution delay has elapsed. */
    private val resolutionDelay: Long

    /**
     * itemUiStates goes to the superclass, which exposes it as items.
     */
    constructor(
        itemUiStates: List<ItemUiState> = emptyList(),
        navigator: ItemClickListener? = null,
        moreMenuItemClickListener: ContentMoreMenuListener? = null,
        onPositionSelectedListener: OnPositionSelectedListener? = null,
        lifecycleOwner: LifecycleOwner,
        onMultiContentClickListener: StepNavigator,
        onReferenceItemCreated: (String) -> Unit = {},
        clock: Clock,
        resolutionDelay: Long,
        themeProvider: SlotContent
    ): super(itemUiStates, navigator, lifecycleOwner) {
        this.moreMenuItemClickListener = moreMenuItemClickListener
        this.positionSelectedListener = onPositionSelectedListener
        this.multiContentClickListener = onMultiContentClickListener
        this.referenceItemCreatedCallback = onReferenceItemCreated
        this.clock = clock
        this.resolutionDelay = resolutionDelay
        this.themeProvider = themeProvider
        // This call has to stay after the assignments above, because it reads clock,
        // resolutionDelay and referenceItemCreatedCallback.
        invokeReferenceCallbacks()
    }

    /** Invokes [referenceItemCreatedCallback] for every [UiStateWithView] item and every [Timestamped] item whose resolution delay has elapsed. */
    private fun invokeReferenceCallbacks() {
        // && binds tighter than ||. A UiStateWithView item therefore always triggers the callback,
        // and a Timestamped item triggers it only once isResolutionDelayElapsed accepts it; all
        // other items are skipped.
        items.forEach { item ->  if (item is UiStateWithView || item is Timestamped && isResolutionDelayElapsed(clock, resolutionDelay, item)) referenceItemCreatedCallback(item.id) }
    }

    /**
     * Each branch casts the holder with as? and, where needed, checks the state subclass first. A
     * holder or state of the wrong kind is skipped without binding and without an error. REF_CARD,
     * and any ordinal not listed here, leave the holder as it is.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, state: ItemUiState, itemType: Int) {
        when (this.getItemViewType(itemType)) {
            REF_CARD_ONE.ordinal, CARD_ONE.ordinal -> (viewHolder as? CardOneViewHolder)?.bind(state)
            CARD_TWO.ordinal -> { if (state !is ItemUiState.CardTwoItemUiState) return; (viewHolder as? CardTwoViewHolder)?.bind(state) }
            REF_CARD_THREE.ordinal, CARD_THREE.ordinal -> (viewHolder as? CardThreeViewHolder)?.bind(state)
            // itemType and selectedPosition are both passed so the holder can compare its row
            // against the current selection.
            CARD_FOUR.ordinal -> { if (state !is ItemUiState.CardFourItemUiState) return; (viewHolder as? CardFourViewHolder)?.bind(state, itemType, selectedPosition) }
            REF_CARD_SEVEN.ordinal, CARD_SEVEN.ordinal -> (viewHolder as? CardSevenViewHolder)?.bind(state)
            CARD_EIGHT.ordinal -> { if (state !is ItemUiState.CardEightItemUiState) return; (viewHolder as? CardEightViewHolder)?.bind(state) }
            REF_CARD_TEN.ordinal, CARD_TEN.ordinal -> { if (state !is ItemUiState.CardTenItemUiState) return; (viewHolder as? CardTenViewHolder)?.bind(state) }
            CARD_ELEVEN.ordinal -> { if (state !is ItemUiState.CardElevenItemUiState) return; (viewHolder as? MultiContentStateViewHolder)?.bindState(state) }
            REF_CARD_SEVENTEEN.ordinal, CARD_SEVENTEEN.ordinal -> (viewHolder as? CardSeventeenViewHolder)?.renderCard(state)
            CARD_EIGHTEEN.ordinal -> { if (state !is ItemUiState.CardEighteenItem) return; (viewHolder as? MultiContentComposeViewHolder)?.bindState(state) }
            CARD_TWENTY.ordinal -> { if (state !is ItemUiState.CardTwentyItemUiState) return; (viewHolder as? CardTwentyViewHolder)?.bind(state) }
            REF_CARD.ordinal -> return
        }
    }

    /**
     * REF_ and plain variants of the same card share one holder class. Compose-backed layouts are
     * inflated with attachToRoot false, and the cast requires each of those layout roots to be a
     * ComposeView, otherwise a ClassCastException is thrown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            REF_CARD_ONE.ordinal, CARD_ONE.ordinal -> {
                val viewBinding = CardOneBinding.inflate(LayoutInflater.from(parent.context), parent)
                CardOneViewHolder(viewBinding, onMultiContentClickListener = multiContentClickListener, themeProvider = themeProvider)
            }

            CARD_TWO.ordinal -> { val view = ((LayoutInflater.from(parent.context).inflate(R.layout.item_card_two, parent, false) ?: throw NullPointerException("rootView")) as ComposeView)
                // The anonymous PairListener sends pair events to viewModel.startOfflineDownload.
                // Because inject() is lazy, the first such event, or the companion call, is where
                // Koin resolves the ViewModel.
                CardTwoViewHolder(binding= ComposeContainerBinding(view), themeProvider, multiContentClickListener, moreMenuItemClickListener, object : PairListener { override fun onPair(referenceId: String, accountId: String) = viewModel.startOfflineDownload(referenceId, accountId) }, viewModel)
            }

            REF_CARD_THREE.ordinal, CARD_THREE.ordinal -> { val view = ((LayoutInflater.from(parent.context).inflate(R.layout.item_card_three, parent, false) ?: throw NullPointerException("rootView")) as ComposeView)
                CardThreeViewHolder(binding= ComposeFooterBinding(view), multiContentClickListener, themeProvider)
            }

            CARD_FOUR.ordinal -> {
                val viewBinding = CardFourBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Gets the adapter's own itemPositionListener, not the external listener, so that
                // a selection updates selectedPosition before it is forwarded.
                CardFourViewHolder(viewBinding, themeProvider, itemPositionListener, multiContentClickListener)
            }

            REF_CARD_SEVEN.ordinal, CARD_SEVEN.ordinal -> {
                val viewBinding = CardSevenBinding.inflate(LayoutInflater.from(parent.context), parent)
                CardSevenViewHolder(viewBinding, multiContentClickListener, themeProvider)
            }

            CARD_EIGHT.ordinal -> { val view = ((LayoutInflater.from(parent.context).inflate(R.layout.item_card_eight, parent, false) ?: throw NullPointerException("rootView")) as ComposeView)
                CardEightViewHolder(binding= ComposeSlotBinding(view), multiContentClickListener, themeProvider)
            }

            REF_CARD_TEN.ordinal, CARD_TEN.ordinal -> {
                val viewBinding = ComposeItemCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                CardTenViewHolder(viewBinding, themeProvider, multiContentClickListener)
            }

            CARD_ELEVEN.ordinal -> {
                val view = (LayoutInflater.from(parent.context).inflate(R.layout.item_card_eleven_compose, parent, false) ?: throw NullPointerException("rootView")) as ComposeView
                // Binds only states of type CardElevenItemUiState, as bindItem checks.
                MultiContentStateViewHolder(ComposeHolderBinding(view), moreMenuItemClickListener, multiContentClickListener, themeProvider)
            }
            REF_CARD_SEVENTEEN.ordinal, CARD_SEVENTEEN.ordinal -> {
                val viewBinding = CardSeventeenBinding.inflate(LayoutInflater.from(parent.context), parent)
                CardSeventeenViewHolder(viewBinding, multiContentClickListener, themeProvider)
            }

            CARD_EIGHTEEN.ordinal -> {
                val view = (LayoutInflater.from(parent.context).inflate(R.layout.item_card_eighteen_compose, parent, false) ?: throw NullPointerException("rootView")) as ComposeView
                // Binds only states of type CardEighteenItem, as bindItem checks.
                MultiContentComposeViewHolder(ComposeRootBinding(view), moreMenuItemClickListener, multiContentClickListener, themeProvider)
            }

            CARD_TWENTY.ordinal -> { val view = (LayoutInflater.from(parent.context).inflate(R.layout.item_card_twenty, parent, false) ?: throw NullPointerException("rootView")) as ComposeView
                CardTwentyViewHolder(binding= ComposeHostBinding(view), multiContentClickListener, themeProvider)
            }

            else -> {
                // Any unmatched view type gets an empty View, so an unsupported type shows as a
                // blank row instead of a crash.
                PlaceholderViewHolder(View(parent.context))
            }
        }
    }

    /**
     * Replaces the whole list and refreshes every row. The reference callback then runs over the
     * full new list, so ids that were already reported in the earlier list are reported again.
     */
    fun setStates(states: List<ItemUiState>) { items = states; notifyDataSetChanged(); invokeReferenceCallbacks() }

    companion object {
        /**
         * Takes the same path as the card-two PairListener, but lets callers outside the adapter
         * start the download through the adapter's injected ViewModel.
         */
        @JvmStatic fun setReferenceExpiration(adapter: MultiContentAdapter, referenceId: String, accountId: String) = adapter.viewModel.startOfflineDownload(referenceId, accountId)
    }
}
