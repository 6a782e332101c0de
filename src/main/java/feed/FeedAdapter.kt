/*
 * Feed list adapter that takes item handling from BaseFeedAdapter and decides only how rows are
 * created.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.multicontent.adapter.BaseFeedAdapter
import app.theme.SlotContent
import app.ui.binding.HeaderMenusBinding
import carousel.CarouselViewHolder
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import annotations.Keep2
import navigation.dispatch.ItemClickListener

@Keep2
class FeedAdapter(
        private val navigator: ItemClickListener?,
        private val regionClickListener: View.OnClickListener,
        private val themeProvider: SlotContent
) : BaseFeedAdapter<FeedDto>(themeProvider, navigator) {

    /**
     * Every view type gets the same row: a header-menus binding wrapped in a CarouselViewHolder.
     * The holder also receives the theme, the item-click navigator and the region click listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseResourceViewHolder {
        val binding = HeaderMenusBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CarouselViewHolder(binding, themeProvider, navigator, regionClickListener)
    }

}
