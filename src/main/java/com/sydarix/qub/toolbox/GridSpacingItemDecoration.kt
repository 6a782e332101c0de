/*
 * Adds bottom spacing under every grid item except those in the final row. It counts rows as the
 * item total divided by spanCount, rounded up. With 10 items and a span of 3 there are 4 rows, so
 * positions 0 to 8 get spacing and position 9 does not. With no adapter the row count is 0, and no
 * item gets spacing.
 */
package com.sydarix.qub.toolbox

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.ceil

class GridSpacingItemDecoration(
    context: Context,
    @DimenRes
    verticalSpaceRes: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * The dimension is truncated to whole pixels.
     */
    private val spacingPx = context.resources.getDimension(verticalSpaceRes).toInt()

    // True for positions that are above the last row
    private fun isLastRow(nbRows: Int, position: Int): Boolean = position < (nbRows - 1) * spanCount

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (isLastRow(ceil(parent.adapter?.itemCount?.toDouble()?.div(spanCount) ?: 0.0).toInt(), parent.getChildAdapterPosition(view))) {
            outRect.bottom = spacingPx
        }
    }
}
