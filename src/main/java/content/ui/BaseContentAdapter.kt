/*
 * Holds at most one mapped content value and shows one row when that value is non-null, none
 * otherwise.
 */
package content.ui

import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseResourceViewHolder

abstract class BaseContentAdapter : RecyclerView.Adapter<BaseResourceViewHolder>() {
    var content: Any? = null
        private set

    companion object {}

    override fun getItemCount()  = if (content != null) 1 else 0

    abstract fun mapContent(dto: ContentDto?): Any?

    fun bind(contentDto: ContentDto?) {
        this.content = mapContent(contentDto)
        notifyDataSetChanged()
    }
}
