/*
 * Binds one real estate transaction row. The street goes on the first line, and the city and zip
 * code are joined through a comma template on the second. The date is shown as given, and the
 * price is formatted by formatCount inside a dollar template. Each row uses the click listener
 * that its adapter passed in.
 */
package custompage2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRealEstateTransactionBinding
import app.uistate.ItemUiState.CardTransactionItemUiState
import com.sydarix.qub.toolbox.formatCount
import com.videotron.clubillico.R

class RealEstateTransactionViewHolder(
    private val binding: ItemRealEstateTransactionBinding,
    private val clickListener: View.OnClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These views are looked up once in init, so bind does not read the binding again for each
     * row.
     */
    private val addressLine1TextView: TextView
    private val addressLine2TextView: TextView
    private val dateTextView: TextView
    private val priceTextView: TextView

    init {
        addressLine1TextView = binding.itemRealEstateAddressLine1TextView
        addressLine2TextView = binding.itemRealEstateAddressLine2TextView
        dateTextView = binding.itemRealEstateDateTextView
        priceTextView = binding.itemRealEstatePriceTextView
    }

    fun bind(transaction: CardTransactionItemUiState) {
        addressLine1TextView.text = transaction.addressStreet

        val addressLine2 = itemView.context.getString(
            R.string.text1_text2_comma_template,
            transaction.addressCity,
            transaction.addressZipCode
        )
        addressLine2TextView.text = addressLine2

        dateTextView.text = transaction.date

        val price = itemView.context.getString(
            R.string.text1_dollar_template,
            formatCount(transaction.price)
        )
        priceTextView.text = price

        // The listener is set again on every bind, so a reused row keeps calling the listener it
        // was created with.
        itemView.setOnClickListener(clickListener)
    }
}
