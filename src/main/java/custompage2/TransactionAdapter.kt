/*
 * Lists transaction rows for a custom page card. setTransactions replaces the whole list and the
 * click listener, then redraws every row. Each row gets the listener that was current when its
 * holder was created.
 */
package custompage2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRealEstateTransactionBinding
import app.uistate.ItemUiState.CardTransactionItemUiState

class TransactionAdapter : RecyclerView.Adapter<RealEstateTransactionViewHolder>() {

    /**
     * This is read only in onCreateViewHolder. The list starts empty, so no holder is created
     * before setTransactions assigns the listener.
     */
    private lateinit var clickListener: View.OnClickListener
    private var transactions: List<CardTransactionItemUiState> = emptyList()

    fun setTransactions(
        transactions: List<CardTransactionItemUiState>,
        clickListener: View.OnClickListener
    ) {
        this.transactions = transactions
        this.clickListener = clickListener
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RealEstateTransactionViewHolder {
        val binding = ItemRealEstateTransactionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RealEstateTransactionViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: RealEstateTransactionViewHolder, position: Int) {
        holder.bind(transactions[position])
    }

    override fun getItemCount(): Int {
        return transactions.size
    }
}
