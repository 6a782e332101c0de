/*
 * Holds one mapped content value and shows it as a single list row. Subclasses turn a ContentDto
 * into that value in mapData, and setContent stores the result and refreshes the whole list.
 */
package carousel

import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.common.media.dto.library.ContentDto

abstract class BaseContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val ITEM_LIMIT = 8
    }

    var data: Any? = null
        private set

    override fun getItemCount(): Int {
        // There is one row whenever mapData returned non-null, and zero otherwise.
        var contentCount = 1
        if (data == null) {
            contentCount = 0
        }
        return contentCount
    }

    fun setContent(dto: ContentDto?) {
        data = mapData(dto)
        notifyDataSetChanged()
    }

    abstract fun mapData(contentDto: ContentDto?): Any?
}
