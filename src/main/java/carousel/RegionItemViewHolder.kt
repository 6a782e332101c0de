/*
 * Base for rows with a region label. bind first runs the subclass bindItem, then shows the region
 * name when a region is given and hides the label otherwise. It attaches the shared click listener
 * either way.
 */
package carousel

import android.view.View
import android.widget.TextView
import com.sydarix.qub.common.user.UserRegionEnum
import com.sydarix.qub.toolbox.BaseResourceViewHolder

abstract class RegionItemViewHolder(
    itemParentView: View,
    private val regionClickListener: View.OnClickListener?
) : BaseResourceViewHolder(itemParentView) {

    abstract val regionTextView: TextView
    fun bind(item: Any?, region: UserRegionEnum?, position: Int) {
        bindItem(item, position)
        with(regionTextView) {
            visibility = if(region != null) View.VISIBLE else View.GONE
            text = region?.regionName
            setOnClickListener(regionClickListener)
        }
    }
}
