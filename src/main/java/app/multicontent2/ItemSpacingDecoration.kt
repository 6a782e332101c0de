/*
 * Adds vertical gaps between RecyclerView rows. Every row except a placeholder gets a bottom gap.
 * Only the row at adapter position 0 can get a top gap, and only when the constructor flag allows
 * it and that row is not a carousel or sticky card.
 */
package app.multicontent2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.cardtwo.PlaceholderViewHolder
import app.multicontent.carousel2.CardStickyViewHolder
import carousel.CarouselViewHolder

class ItemSpacingDecoration(
    context: Context,
    @DimenRes spaceRes: Int,
    private val addSpaceBeforeFirstItem: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Read once at construction; getDimension returns pixels and toInt drops any fraction.
     */
    private val spacing: Int =
        context.resources.getDimension(spaceRes).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        val holder = parent.getChildViewHolder(view)
        // Every row but the first gets no top gap, so the bottom gaps alone separate the rows.
        outRect.top = if (pos == 0) {
            if (shouldAddTopSpace(holder)) spacing else 0
        } else 0
        outRect.bottom = if (shouldAddBottomSpace(holder)) spacing else 0
    }

    private fun shouldAddTopSpace(viewHolder: RecyclerView.ViewHolder): Boolean {
        return addSpaceBeforeFirstItem && viewHolder !is CarouselViewHolder && viewHolder !is CardStickyViewHolder
    }

    private fun shouldAddBottomSpace(viewHolder: RecyclerView.ViewHolder): Boolean {
        return viewHolder !is PlaceholderViewHolder
    }
}
