/*
 * Arranges its children in rows that wrap. Each child is measured at its own unconstrained size
 * and added to the current row until the width left on that row runs out, then a new row starts.
 * The rows are stacked top to bottom with the vertical gap between them, and each row is shifted
 * sideways as a whole by the given alignment.
 */
package gallaNia.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import kotlin.math.roundToInt

@Composable
internal fun QubFlowRow(
    horizontalGap: Dp = 0.dp,
    verticalGap: Dp = 0.dp,
    alignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable () -> Unit
) {
    Layout(content = content) { measurables, constraints ->

        val horizontalSpacePx = horizontalGap.toPx().roundToInt()
        val verticalSpacePx = verticalGap.toPx().roundToInt()

        val rows = mutableListOf<PlaceableRow>()
        var tempRow = mutableListOf<Placeable>()
        var tempRowWidth = constraints

        measurables.forEach { measurable ->

            val placeable = measurable.measure(Constraints())
            val minWidth = tempRowWidth.minWidth
            val maxWidth = tempRowWidth.maxWidth
            val itemWidth = placeable.width

            // the item does not fit into the space left on the current row
            val isFirstNotDefinedItem = minWidth > itemWidth || itemWidth > maxWidth

            if (isFirstNotDefinedItem) {
                val row = PlaceableRow(tempRow, horizontalSpacePx)
                rows.add(row)
                tempRow = mutableListOf()
                tempRowWidth = constraints
            }

            // The width left shrinks by the item plus one gap. Example: with maxWidth 300, gap 8
            // and items 100 wide, one item leaves 192 and two leave 84, so a third item (100 > 84)
            // starts a new row. An unbounded maxWidth stays unbounded, so nothing wraps.
            tempRowWidth = tempRowWidth.offset(horizontal = -(placeable.width + horizontalSpacePx))


            tempRow.add(placeable)
        }

        // add the last row
        rows.add(PlaceableRow(tempRow, horizontalSpacePx))

        val maxPossibleWidth = constraints.maxWidth

        var height = 0

        rows.forEach { row ->
            height += row.maxHeight
        }

        // rows always holds at least one entry because the last row is added unconditionally, so
        // the gap count here is never negative.
        height += (rows.size - 1) * verticalSpacePx

        layout(
            maxPossibleWidth,
            height.coerceAtMost(constraints.maxHeight)
        ) {

            var y = 0

            rows.forEach { row ->

                var x = alignment.align(row.totalWidth, maxPossibleWidth, layoutDirection)

                row.placeables.forEach { placeable ->
                    placeable.place(x, y)
                    x += placeable.measuredWidth + horizontalSpacePx
                }

                y += row.maxHeight + verticalSpacePx
            }
        }
    }
}
