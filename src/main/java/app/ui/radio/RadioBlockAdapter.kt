/*
 * Adapts a list of ItemUiState into Compose-backed radio segment rows in a RecyclerView. setItems
 * swaps the whole list and requests a full refresh. onCreateViewHolder inflates a layout whose
 * root must be a ComposeView and hands each holder the same theme, listeners and injected view
 * model. onBindViewHolder forwards only CardTwoItemUiState entries to the holder, so other item
 * types get no bind call.
 */
package app.ui.radio

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import moremenu.ContentMoreMenuListener
import app.radio.IndexListener
import app.seeall.MixedContentAdapterViewModel
import app.theme.SlotContent
import app.uistate.ItemUiState
import app.ui.binding.ComposeRootBinding
import com.videotron.clubillico.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RadioBlockAdapter(
    context: Context?,
    private val themeProvider: SlotContent,
    private val onRadioSegmentClickListener: IndexListener,
    private val moreMenuItemClickListener: ContentMoreMenuListener
) : RecyclerView.Adapter<RadioBlockViewHolder>(), KoinComponent {

    private var items: List<ItemUiState> = emptyList()
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Resolved through Koin on first access, which happens in onCreateViewHolder. It is declared
     * nullable, and every holder receives the same instance or null.
     */
    private val mixedContentViewModel: MixedContentAdapterViewModel? by inject()

    override fun getItemCount() = items.size

    private fun bindItem(holder: RadioBlockViewHolder, position: Int) {
        val item = items[position]

        if (item is ItemUiState.CardTwoItemUiState) {
            holder.bind(
                item,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioBlockViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(R.layout.item_radio_block_segment, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout's root is not a ComposeView.
        val binding = ComposeRootBinding(view as ComposeView)
        return RadioBlockViewHolder(
            binding,
            themeProvider,
            onRadioSegmentClickListener,
            moreMenuItemClickListener,
            mixedContentViewModel,
        )
    }

    fun setItems(listOfItems: List<ItemUiState>) {
        items = listOfItems
        // No diffing is done: every visible row is rebound after each call, whatever changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RadioBlockViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
