/*
 * Base for the card view holders. At construction it converts the subclass's dp width to pixels,
 * and it leaves bindItem empty because subclasses bind through their own typed methods.
 */
package app.multicontent.viewholder

import android.view.View
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import com.sydarix.qub.toolbox.convertWidthToPx

abstract class MultiContentViewHolder(
    itemView: View,
    private val useSmallStyle: Boolean = false,
) : BaseResourceViewHolder(itemView) {

    // Item width in pixels, derived from getWidthInDpi().
    private var itemWidthPx = 0

    /**
     * This runs during base construction, before subclass properties are set, so getWidthInDpi
     * overrides must not read them.
     */
    init {
        updateItemWidth()
    }

    @Suppress("EmptyFunctionBlock")
    override fun bindItem(`object`: Any?, position: Int) {
    }

    abstract fun getWidthInDpi(): Float

    fun convertDpToPx(widthInDpi: Float): Int =
        convertWidthToPx(itemView.context, widthInDpi)

    /**
     * Call this again after anything that changes getWidthInDpi's result, since the pixel width is
     * only refreshed here.
     */
    fun updateItemWidth() {
        itemWidthPx = convertDpToPx(getWidthInDpi())
    }
}
