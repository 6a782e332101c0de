@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import kotlin.math.abs

/**
 * Sums the horizontal and vertical distances between consecutive [items] and returns
 * whether the vertical total is smaller than the horizontal one. Fewer than two items
 * count as true.
 */
private fun isEvenlySpaced(
    items: List<SemanticsNode>,
): Boolean {
    // An empty or single-item list has no gaps to measure, so it counts as evenly spaced.
    if (items.size < 2) return true
    // This yields one spacing per adjacent pair, so three items give two spacings, each built from
    // two absolute coordinate differences.
    val spacingBetweenItems = items.zipWithNext { previous, current ->
        Offset(
            abs(previous.boundsInRoot.center.x - current.boundsInRoot.center.x),
            abs(previous.boundsInRoot.center.y - current.boundsInRoot.center.y),
        )
    }
    // A single spacing is used as it is. Longer lists are folded pairwise by adding them.
    val totalSpacing =
        if (spacingBetweenItems.size == 1) {
            spacingBetweenItems.first()
        } else {
            spacingBetweenItems.reduce { total, spacing -> total + spacing }
        }
    // This is a strict comparison, so equal totals return false.
    return totalSpacing.y < totalSpacing.x
}

/**
 * Whether the node's config holds either of the two collection properties.
 */
fun SemanticsNode.hasLazyItems(): Boolean {
    return config.getOrNull(SemanticsProperties.CollectionInfo) !=
        null || config.getOrNull(SemanticsProperties.SelectableGroup) != null
}

/**
 * A negative count on either axis marks the collection as not ready for the calculation.
 */
private fun CollectionInfo.isLazyCollection() = rowCount < 0 || columnCount < 0

/**
 * Emits collection info for this node. An a() entry wins outright; otherwise the children carrying
 * z() are counted, and nothing is emitted if none qualify.
 */
fun SemanticsNode.emitItems(semanticsOwner: AccessibilityNodeInfoCompat) {
    val collectionInfo = config.getOrNull(SemanticsProperties.CollectionInfo)
    if (collectionInfo != null) {
        semanticsOwner.setCollectionInfo(collectionInfo.toRangeInfo())
        return
    }
    val collectionInfoList = ArrayList<SemanticsNode>()
    if (config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        val children = this.children
        for (index in 0 until children.size) {
            val node = children[index]
            if (node.config.contains(SemanticsProperties.Selected)) {
                collectionInfoList.add(node)
            }
        }
    }
    if (collectionInfoList.isNotEmpty()) {
        val evenlySpaced = isEvenlySpaced(collectionInfoList)
        // With 4 qualifying children, evenly spaced gives (1, 4, 0, false); otherwise it gives (4,
        // 1, 0, false).
        semanticsOwner.setCollectionInfo(
            CollectionInfoCompat.obtain(
                if (evenlySpaced) 1 else collectionInfoList.size,
                if (evenlySpaced) collectionInfoList.size else 1,
                false,
                0,
            ),
        )
    }
}

/**
 * Emits this node's own item info when present, and its position among its parent's z() children
 * when the parent carries y().
 */
fun SemanticsNode.emitPrecedingItems(semanticsOwner: AccessibilityNodeInfoCompat) {
    config.getOrNull(SemanticsProperties.CollectionItemInfo)?.let { itemInfo ->
        semanticsOwner.setCollectionItemInfo(
            CollectionItemInfoCompat.obtain(
                itemInfo.rowIndex,
                itemInfo.rowSpan,
                itemInfo.columnIndex,
                itemInfo.columnSpan,
                false,
                config.getOrElse(SemanticsProperties.Selected) { false },
            ),
        )
    }
    // A node without a parent emits nothing.
    val parent = this.parent ?: return
    if (parent.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        val collectionInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
        // A negative count on the parent's a() entry skips emission entirely.
        if (collectionInfo != null && collectionInfo.isLazyCollection()) {
            return
        }
        if (!config.contains(SemanticsProperties.Selected)) {
            return
        }
        val collectionInfoList = ArrayList<SemanticsNode>()
        val siblings = parent.children
        var itemsBefore = 0
        for (index in 0 until siblings.size) {
            val node = siblings[index]
            if (node.config.contains(SemanticsProperties.Selected)) {
                collectionInfoList.add(node)
                // Only strictly smaller placeOrder values count, so a sibling with an equal value is
                // not counted as before this node.
                if (node.layoutNode.placeOrder < layoutNode.placeOrder) {
                    itemsBefore++
                }
            }
        }
        if (collectionInfoList.isNotEmpty()) {
            val evenlySpaced = isEvenlySpaced(collectionInfoList)
            // With 2 items before, evenly spaced gives (0, 1, 2, 1, flag); otherwise it gives (2,
            // 1, 0, 1, flag). The flag falls back to false when z() is absent.
            semanticsOwner.setCollectionItemInfo(
                CollectionItemInfoCompat.obtain(
                    if (evenlySpaced) 0 else itemsBefore,
                    1,
                    if (evenlySpaced) itemsBefore else 0,
                    1,
                    false,
                    config.getOrElse(SemanticsProperties.Selected) { false },
                ),
            )
        }
    }
}

/**
 * b() is passed first and a() second.
 */
private fun CollectionInfo.toRangeInfo() = CollectionInfoCompat.obtain(rowCount, columnCount, false, 0)
