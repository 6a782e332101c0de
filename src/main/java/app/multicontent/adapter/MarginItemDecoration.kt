package app.multicontent.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.uistate.AbstractUiState.CarouselUiState
import app.uistate.AbstractUiState.ComboUiState
import app.uistate.UiState2
import app.uistate.UiState
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum

/**
 * Adds equal left and right offsets, as a fraction of the parent width, to content rows. The
 * providers are read on every layout pass, so width or percent changes apply without a new
 * decoration.
 */
internal class MarginItemDecoration(
    private val parentWidthProvider: () -> Int,
    private val marginPercent: () -> Float,
    private val comboMarginPercent: () -> Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildViewHolder(view).bindingAdapterPosition

        // NO_POSITION means the holder has no bound adapter position, so the offsets are left
        // untouched.
        if (position == RecyclerView.NO_POSITION) return

        // Get the list item UI states from the nested MultiContentAdapter
        val adapter = parent.adapter
        val nestedAdapter = (adapter as? ConcatAdapter)
            ?.adapters
            ?.filterIsInstance<MultiContentAdapter>()
            ?.firstOrNull()
        if (parent.getChildViewHolder(view).bindingAdapter !== nestedAdapter) return

        // bindingAdapterPosition is relative to the nested MultiContentAdapter, so it
        // indexes that adapter's list directly. Any other adapter type, or a position out of
        // range, returns without setting offsets.
        val listItemUiStates = nestedAdapter?.snapshot()?.items ?: return
        val itemUiState = listItemUiStates.getOrNull(position)

        itemUiState ?: return

        if (shouldApplyMargin(itemUiState)) {
            val resolvedMarginPercent = resolveMarginPercent(marginPercent, comboMarginPercent, itemUiState)
            val parentWidth = parentWidthProvider()
            // For example, a width of 1080 px at 0.05 gives 54 px on each side. toInt truncates
            // the fraction.
            val marginPx = (parentWidth * resolvedMarginPercent).toInt()
            outRect.set(marginPx, 0, marginPx, 0)
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    // Resolves the margin percent for an item
    private fun resolveMarginPercent(
        marginPercent: () -> Float,
        comboMarginPercent: () -> Float,
        itemUiState: UiState2?
    ): Float =
        if (itemUiState != null && itemUiState is ComboUiState) {
            comboMarginPercent()
        } else {
            marginPercent()
        }

    /**
     * Only UiState items other than ads and sticky cards, list-style carousels and combo
     * containers get margins. Null and every other state keep the default offsets.
     */
    private fun shouldApplyMargin(state: UiState2?): Boolean {
        state ?: return false

        if ((
            state is UiState &&
                state !is UiState.AdItemUiState &&
                state !is UiState.CardStickyItemUiState &&
                state !is UiState.RefCardStickyItemUiState
            ) ||
            state.isListType() ||
            // Combo containers use their own margin
            state is ComboUiState
        ) {
            return true
        }
        if (state is CarouselUiState) {
            // Read without affecting the result
            state.viewUiState
        }
        return false
    }
    /**
     @return true if this is a [CarouselUiState] that uses either [ContentListTypeEnum.LIST] or
     [ContentListTypeEnum.DYNAMIC_LIST] (list-style layouts).
     */
    private fun UiState2?.isListType(): Boolean {
        // Check if the container type is list or list_dyn
        val carouselUiState = (this as? CarouselUiState)
        return carouselUiState?.contentListTypeEnum == ContentListTypeEnum.LIST ||
            carouselUiState?.contentListTypeEnum == ContentListTypeEnum.DYNAMIC_LIST
    }
}
