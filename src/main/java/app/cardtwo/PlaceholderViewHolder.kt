package app.cardtwo

import android.view.View
import com.sydarix.qub.toolbox.BaseResourceViewHolder

/**
 * Shows an empty slot: there is nothing to bind.
 */
class PlaceholderViewHolder(itemView: View) : BaseResourceViewHolder(itemView) {

    // A placeholder has nothing to bind.
    override fun bindItem(item: Any?, position: Int) = Unit
}
