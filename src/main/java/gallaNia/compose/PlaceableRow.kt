/*
 * Caches the total width and tallest height of one row of measured placeables, each worked out
 * only on first read.
 */
package gallaNia.compose

import androidx.compose.ui.layout.Placeable

internal class PlaceableRow(
    val placeables: List<Placeable>,
    val horizontalGapPx: Int,
) {
    private val totalWidthLazy by lazy(LazyThreadSafetyMode.NONE) {
        // For example, widths 10, 20 and 30 with a gap of 4 give 60 + 2 × 4 = 68.
        placeables.sumOf { it.width } + (placeables.size - 1) * horizontalGapPx
    }

    private val maxHeightLazy by lazy(LazyThreadSafetyMode.NONE) {
        placeables.maxOfOrNull { it.height } ?: 0
    }

    val maxHeight: Int get() = maxHeightLazy
    val totalWidth: Int get() = totalWidthLazy
}
