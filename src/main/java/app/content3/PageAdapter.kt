/*
 * Shows a page's header menu as a carousel. mapData turns a PageDto that has a header into menu
 * data. Each holder is built from the header-menus layout with the theme provider and navigator,
 * is bound with the adapter's data and its position, and drops its inner adapter when recycled.
 */
package app.content3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import annotations.Keep2
import app.theme.SlotContent
import app.ui.binding.HeaderMenusBinding
import carousel.BaseContentAdapter
import carousel.CarouselViewHolder
import carousel.MenuData
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import navigation.dispatch.ItemClickListener

@Keep2
class PageAdapter(
        private val themeProvider: SlotContent,
        private val navigator: ItemClickListener?
) : BaseContentAdapter() {

    override fun mapData(contentDto: ContentDto?): Any? {
        // Gives null for null content, for content that is not a PageDto, and for a page without a
        // header. The cast on the next line only runs after the safe cast has succeeded.
        return (contentDto as? PageDto)?.header?.let {
            MenuData(it.menuItems, (contentDto as PageDto).headerTitle)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? CarouselViewHolder)?.bindItem(data, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseResourceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = HeaderMenusBinding.inflate(inflater, parent)
        return CarouselViewHolder(binding, themeProvider, navigator)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? CarouselViewHolder)?.clearAdapter()
    }
}
