/*
 * Concrete feed adapter for plain FeedDto. viewType is ignored, so every row inflates
 * HeaderMenusBinding and wraps it in a CarouselViewHolder built with this adapter's theme provider
 * and click listener. The base recycle hook then clears each holder's inner adapter.
 */
package app.multicontent.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import annotations.Keep2
import app.theme.SlotContent
import app.ui.binding.HeaderMenusBinding
import carousel.CarouselViewHolder
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import navigation.dispatch.ItemClickListener

@Keep2
class FeedAdapter(private val themeProvider: SlotContent, private val navigator: ItemClickListener?) : BaseFeedAdapter<FeedDto>(themeProvider, navigator) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseResourceViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = HeaderMenusBinding.inflate(layoutInflater, parent)
        return CarouselViewHolder(binding, themeProvider, navigator)
    }
}
