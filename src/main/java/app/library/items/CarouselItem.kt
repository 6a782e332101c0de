package app.library.items

import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData

interface CarouselItem {
    /**
     * Implementations build a fresh instance per call, and reading type calls this again.
     */
    fun toMultiContentData(): MultiContentData?

    /**
     * The ordinal of the item's item type, or 0 when the item has no data.
     */
    val type: Int
        get() = toMultiContentData()?.itemType?.ordinal ?: 0
}
