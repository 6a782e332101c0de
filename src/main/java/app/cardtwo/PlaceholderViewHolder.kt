package app.cardtwo

import android.view.View
import com.sydarix.qub.toolbox.BaseResourceViewHolder

/**
 * Typed on Nothing, so bindItem can only ever receive null.
 */
class PlaceholderViewHolder(itemView: View) : BaseResourceViewHolder<Nothing>(itemView) {

    // A placeholder has nothing to bind.
    override fun bindItem(item: Nothing?, position: Int) = Unit
}
