/*
 * Concrete BaseContentAdapter whose mapData always returns null, so getItemCount is always 0 and
 * setContent never produces a row. Any holders it creates are PlaceholderViewHolder, and binding
 * them does nothing.
 */
package carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cardtwo.PlaceholderViewHolder
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseResourceViewHolder

class ContentAdapter : BaseContentAdapter() {
    override fun mapData(contentDto: ContentDto?): Any? {
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseResourceViewHolder {
        return PlaceholderViewHolder(parent)
    }

    fun bindHolder(holder: BaseResourceViewHolder, i: Int) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as BaseResourceViewHolder, position)
    }
}
