/*
 * Binds a feed DTO to RecyclerView holders on top of BaseContentAdapter. mapData stores the cast
 * feed in currentFeed. Later binds pass that stored feed to the Koin-injected resolver for region
 * holders, so mapData must run before those holders bind. Android's bind and recycle callbacks go
 * to open hooks that subclasses can override.
 */
package app.multicontent.adapter

import androidx.recyclerview.widget.RecyclerView
import annotations.Keep2
import app.theme.SlotContent
import carousel.BaseContentAdapter
import carousel.CarouselViewHolder
import carousel.MenuData
import carousel.RegionItemViewHolder
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import feed.FeedRegionResolver
import navigation.dispatch.ItemClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Keep2
abstract class BaseFeedAdapter<T : FeedDto>(
    private val themeProvider: SlotContent, private val navigator: ItemClickListener?
) : BaseContentAdapter(), KoinComponent {

    val contentMapper by inject<FeedRegionResolver>()

    private var currentFeed: T? = null

    /**
     * Returns headerTitle only when the header image URL is non-empty. A null anywhere in the
     * chain, or an empty URL, gives null even when headerTitle is set.
     */
    private fun extractHeaderTitle(dto: T?): String? {
        return dto?.header?.style?.headerImage?.url?.takeIf { url ->
            url.isNotEmpty()
        }?.let {
            dto?.headerTitle
        }
    }

    /**
     * A null DTO, or one the cast rejects, leaves currentFeed null and returns null. A feed
     * without a header is still stored but also returns null.
     */
    override fun mapData(contentDto: ContentDto?): MenuData? {
        currentFeed = (contentDto as? T)
        return currentFeed?.header?.run {
            MenuData(menuItems, extractHeaderTitle(currentFeed))
        }
    }

    open fun bindHolder(holder: BaseResourceViewHolder, position: Int) {
        when (holder) {
            is RegionItemViewHolder -> holder.bind(
                data, contentMapper.resolveRegion(currentFeed), position
            )
            else -> holder.bindItem(data, position)
        }
    }

    open fun recycleHolder(holder: BaseResourceViewHolder) {
        if (holder is CarouselViewHolder) {
            holder.clearAdapter()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any holder that is not a BaseResourceViewHolder fails here with a ClassCastException.
        bindHolder(holder as BaseResourceViewHolder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleHolder(holder as BaseResourceViewHolder)
    }
}
