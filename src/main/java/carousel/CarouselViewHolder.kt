/*
 * Binds a titled menu row that holds a nested list of menu items and turns item taps into
 * navigation. bindItem reads MenuData, sets the title through setTextOrHide, creates the nested
 * MenuAdapter if needed and hands it the items. The adapter reports selections back through a
 * listener that converts the content and forwards it to the navigator. The region label is bound
 * afterwards by RegionItemViewHolder.bind.
 */
package carousel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.multicontent.adapter.ContentSelectionListener
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.multicontent.adapter.MenuAdapter
import app.theme.SlotContent
import app.ui.binding.HeaderMenusBinding
import com.sydarix.qub.toolbox.setTextOrHide
import content.mapping.toContentPresentation
import navigation.dispatch.ItemClickListener

class CarouselViewHolder(
    binding: HeaderMenusBinding,
    private val themeProvider: SlotContent,
    val navigator: ItemClickListener? = null,
    regionClickListener: View.OnClickListener? = null
) : RegionItemViewHolder(binding.root, regionClickListener) {

    override val regionTextView: TextView = binding.menuEditionRegion
    private val recyclerView: RecyclerView = binding.menuListRecyclerView
    private val titleTextView: TextView = binding.menuTitle

    private fun setupRecyclerView() {
        recyclerView.apply {
            // The adapter is created only once per holder, so rebinding a recycled row reuses it
            // and only swaps the items; clearAdapter resets this.
            if (adapter == null) {
                setHasFixedSize(true)
                val newAdapter = MenuAdapter(
                    createContentListener(),
                    themeProvider = themeProvider
                )
                adapter = newAdapter
            }
        }
    }

    private fun createContentListener(): ContentSelectionListener {
        return object : ContentSelectionListener {
            override fun onContentSelected(content: ContentDto) {
                // Content that cannot be converted, or whose toMultiContentData is null, is
                // dropped without navigating.
                val contentPresentation = content.toContentPresentation() ?: return
                val contentId = contentPresentation.toMultiContentData()
                if (contentId != null) {
                    navigator?.onItemClick(contentPresentation.type, contentId)
                }
            }
        }
    }

    override fun bindItem(item: Any?, position: Int) {
        val menuData = item as? MenuData
        // A null or wrong-typed item gives an empty list rather than skipping setItems, so
        // setItems still runs for a recycled row.
        val menuItems = menuData?.menuItems.orEmpty()
        titleTextView.setTextOrHide(menuData?.title)
        setupRecyclerView()
        (recyclerView.adapter as? MenuAdapter)?.apply {
            setItems(menuItems)
        }
    }

    fun clearAdapter() {
        recyclerView.adapter = null
    }
}
