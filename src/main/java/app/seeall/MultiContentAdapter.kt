/*
 * Turns a list of item UI states into RecyclerView rows, using each state's UiStateTypeEnum
 * ordinal as the view type so that onCreateViewHolder and bindItem pick the same card kind.
 * submitItems replaces the whole list and redraws every row. All created holders that take them
 * share the same theme provider and navigation listener, and the card-two pairing callback and the
 * companion hook both route offline download requests to one injected view model.
 */
package app.seeall

import app.license.PairListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.cardtwo.CardTwoViewHolder
import app.cardtwo.PlaceholderViewHolder
import app.multicontent.CardSeventeenViewHolder
import app.multicontent.viewholder.CardSevenViewHolder
import app.multicontent.viewholder.CardTenViewHolder
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.CardSeventeenBinding
import app.ui.binding.CardSevenBinding
import app.ui.binding.ComposeContainerBinding
import app.ui.binding.ComposeItemCardBinding
import app.uistate.ItemUiState
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import com.sydarix.qub.toolbox.multicontent.state.UiStateTypeEnum
import com.videotron.clubillico.R
import moremenu.ContentMoreMenuListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MultiContentAdapter(
    context: Context?,
    private val moreMenuItemClickListener: ContentMoreMenuListener?,
    private val themeProvider: SlotContent,
    private val onMultiContentClickListener: StepNavigator?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Replaced as a whole by submitItems; the positions passed to the other methods index into
     * this list.
     */
    private var itemUiStates = listOf<ItemUiState>()
    private val inflater = LayoutInflater.from(context)

    /**
     * Resolved through Koin on first use, and shared by card-two holders and onExpirationUpdated.
     */
    private val actionViewModel: MixedContentAdapterViewModel by inject()


    override fun getItemCount() = itemUiStates.size

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal doubles as the view type; for example, a CARD_TEN state yields
        // CARD_TEN.ordinal, which the matching branch in onCreateViewHolder turns into a
        // CardTenViewHolder.
        return itemUiStates[position].type.ordinal
    }

    fun submitItems(itemUiStates: List<ItemUiState>) {
        this.itemUiStates = itemUiStates
        // Every row is treated as changed, since no difference between the old and new lists is
        // computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder returned by onCreateViewHolder is declared as a BaseResourceViewHolder,
        // which this cast relies on.
        bindItem(holder as BaseResourceViewHolder, position)
    }


    fun bindItem(holder: BaseResourceViewHolder, position: Int) {
        val uiState = itemUiStates[position]

        // A row is bound only when both the state subclass and the holder class match its type;
        // any mismatch or unlisted type leaves the holder as it was, which covers placeholder
        // rows.
        when (getItemViewType(position)) {
            UiStateTypeEnum.CARD_TWO.ordinal -> {
                if (uiState is ItemUiState.CardTwoItemUiState && holder is CardTwoViewHolder) {
                    holder.bind(uiState)
                }
            }

            UiStateTypeEnum.CARD_SEVEN.ordinal -> {
                if (uiState is ItemUiState.CardSevenItemUiState && holder is CardSevenViewHolder) {
                    // Card-seven holders are the only ones here that also receive the adapter
                    // position.
                    holder.bindItem(uiState, position)
                }
            }

            UiStateTypeEnum.CARD_TEN.ordinal -> {
                if (uiState is ItemUiState.CardTenItemUiState && holder is CardTenViewHolder) {
                    holder.bind(uiState)
                }
            }

            UiStateTypeEnum.CARD_SEVENTEEN.ordinal -> {
                if (uiState is ItemUiState.CardSeventeenItemUiState && holder is CardSeventeenViewHolder) {
                    holder.renderCard(uiState)
                }
            }

            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseResourceViewHolder {
        // Types without a branch get a placeholder holder over an empty View, so unknown states
        // still take a row but show nothing.
        return when (viewType) {
            UiStateTypeEnum.CARD_TWO.ordinal -> {
                val view = inflater.inflate(R.layout.item_card_two, parent, false)
                    ?: throw NullPointerException("rootView")
                CardTwoViewHolder(
                    ComposeContainerBinding(view as ComposeView),
                    themeProvider,
                    onMultiContentClickListener,
                    moreMenuItemClickListener,
                    object : PairListener {
                        // Pairing from a card-two row starts an offline download with the same
                        // reference and account ids it receives.
                        override fun onPair(referenceId: String, accountId: String) =
                            actionViewModel.startOfflineDownload(referenceId, accountId)
                    },
                    actionViewModel
                )
            }

            UiStateTypeEnum.CARD_SEVEN.ordinal -> {
                CardSevenViewHolder(
                    CardSevenBinding.inflate(inflater, parent),
                    onMultiContentClickListener,
                    themeProvider
                )
            }

            UiStateTypeEnum.CARD_TEN.ordinal -> {
                CardTenViewHolder(
                    ComposeItemCardBinding.inflate(inflater, parent),
                    themeProvider,
                    onMultiContentClickListener
                )
            }

            UiStateTypeEnum.CARD_SEVENTEEN.ordinal -> {
                CardSeventeenViewHolder(
                    CardSeventeenBinding.inflate(inflater, parent),
                    onMultiContentClickListener,
                    themeProvider
                )
            }

            else -> PlaceholderViewHolder(View(parent.context))
        }
    }

    companion object {
        @JvmStatic fun onExpirationUpdated(adapter: MultiContentAdapter, referenceId: String, accountId: String) = adapter.actionViewModel.startOfflineDownload(referenceId, accountId)
    }
}
